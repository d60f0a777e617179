// 替身：腾讯优量汇（GDT）广告 SDK 的一部分，此处无法获得；只含本应用调用的成员，不联网。
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int AUTO_HEIGHT = -2;

    /**
     * Both sizes are dropped here; the SDK keeps them.
     */
    public ADSize(int width, int height) {
    }
}
