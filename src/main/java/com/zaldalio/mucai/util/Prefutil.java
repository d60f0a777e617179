package com.zaldalio.mucai.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的 SharedPreferences
 */
public class Prefutil {
	private static final String PREF_NAME = "mucai";

	private static SharedPreferences getPref(Context context) {
		return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return getPref(context).getBoolean(key, defValue);
	}

	public static void setBoolean(Context context, String key, boolean value) {
		getPref(context).edit().putBoolean(key, value).apply();
	}

	public static int getInt(Context context, String key, int defValue) {
		return getPref(context).getInt(key, defValue);
	}

	public static void setInt(Context context, String key, int value) {
		getPref(context).edit().putInt(key, value).apply();
	}

	public static String getString(Context context, String key, String defValue) {
		return getPref(context).getString(key, defValue);
	}
}
