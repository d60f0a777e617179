package com.zaldalio.mucai.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

	/**
	 * @param style 4: 可作文件名的时间戳，如 20261210180000
	 */
	public static String toString(Date date, int style) {
		String pattern = style == 4 ? "yyyyMMddHHmmss" : "yyyy-MM-dd HH:mm:ss";
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}
}
