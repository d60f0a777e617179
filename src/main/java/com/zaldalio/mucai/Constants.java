/*
 * Holds app-wide string constants: a token string, app IDs and ad position IDs. Three of the ad
 * position IDs depend on SystemUtility.isHuaWeiOrHonor(); the rest are fixed strings.
 */
package com.zaldalio.mucai;

import com.zaldalio.mucai.util.SystemUtility;

public class Constants {

    public static final String TOKEN = "token";
    public static final String WEIXIN_APPID = "WEIXIN_APPID_PLACEHOLDER";
    public static final String MINI_PROGRAM_ID = "MINI_PROGRAM_ID_PLACEHOLDER";


    /**
     * 开屏广告 posID
     */
    public static final String SplashPosID = SystemUtility.isHuaWeiOrHonor() ? "SPLASH_POS_ID_HUAWEI_PLACEHOLDER": "SPLASH_POS_ID_PLACEHOLDER";

    /**
     * 模板渲染广告 posID
     */
    public static final String NativeExpressPosID = SystemUtility.isHuaWeiOrHonor() ? "NATIVE_EXPRESS_POS_ID_HUAWEI_PLACEHOLDER" : "NATIVE_EXPRESS_POS_ID_PLACEHOLDER";

    /**
     * Picked by the same device check as the two IDs above. Being static final, the choice is made
     * once when the class loads, and later reads never re-run the check.
     */
    public static final String NativeExpressPosID_main = SystemUtility.isHuaWeiOrHonor() ? "NATIVE_EXPRESS_POS_ID_MAIN_HUAWEI_PLACEHOLDER" :"NATIVE_EXPRESS_POS_ID_MAIN_PLACEHOLDER";


    /**
     * 横幅广告 posID
     */
    public static final String BannerPosID = "BANNER_POS_ID_PLACEHOLDER";

    /**
     * 应用 appID
     */
    public static final String ADS_APPID = "ADS_APPID_PLACEHOLDER";



}
