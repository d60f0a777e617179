package com.zaldalio.mucai.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

public class SystemUtility {

	public static boolean isHuaWeiOrHonor() {
		return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.MANUFACTURER);
	}

	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * 当前是移动网络时返回其接入点（APN），否则返回 null
	 */
	private static String getMobileApn(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || info.getType() != ConnectivityManager.TYPE_MOBILE) {
			return null;
		}
		return info.getExtraInfo() == null ? "" : info.getExtraInfo().toLowerCase();
	}

	/**
	 * 中国移动 cmwap 接入点
	 */
	public static boolean isChinaMobileWap(Context context) {
		return "cmwap".equals(getMobileApn(context));
	}

	/**
	 * 移动网络，且不是中国联通的 wap 接入点（uniwap、3gwap）
	 */
	public static boolean isMobileNotChinaUniocomWap(Context context) {
		String apn = getMobileApn(context);
		return apn != null && !apn.equals("uniwap") && !apn.equals("3gwap");
	}
}
