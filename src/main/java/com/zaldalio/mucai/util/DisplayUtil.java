package com.zaldalio.mucai.util;

import android.content.Context;

public class DisplayUtil {
	public static float density = 1;

	public static void initDensity(Context context) {
		density = context.getResources().getDisplayMetrics().density;
	}
}
