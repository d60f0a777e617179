// 替身：腾讯优量汇（GDT）广告 SDK 的一部分，此处无法获得；只含本应用调用的成员，不联网。
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

/** 空白横幅广告。 */
public class UnifiedBannerView extends FrameLayout {
    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
    }

    /**
     * Ignored here; the SDK reloads the banner at this interval.
     */
    public void setRefresh(int seconds) {
    }

    public void destroy() {
    }
}
