// 替身：腾讯优量汇（GDT）广告 SDK 的一部分，此处无法获得；只含本应用调用的成员，不联网。
package com.qq.e.comm.managers.setting;

import java.util.Map;

public class GlobalSetting {
    public static boolean enableCollectAppInstallStatus = true;
    public static Map<String, String> extraUserData;
    public static Map<String, Boolean> convOptimizeInfo;

    public static void setEnableCollectAppInstallStatus(boolean enable) {
        enableCollectAppInstallStatus = enable;
    }

    public static void setExtraUserData(Map<String, String> data) {
        extraUserData = data;
    }

    public static void setConvOptimizeInfo(Map<String, Boolean> info) {
        convOptimizeInfo = info;
    }
}
