package com.zaldalio.mucai.util;

import com.zaldalio.mucai.App;

import java.io.File;

public class FileUtil {

	/**
	 * 应用的缓存目录：有外部存储时用外部的，别的应用才能打开其中的文件
	 */
	public static String getRootCacheDir() {
		File dir = App.gContext.getExternalCacheDir();
		if (dir == null) {
			dir = App.gContext.getCacheDir();
		}
		return dir.getAbsolutePath();
	}

	/**
	 * 下载的示例应用安装包
	 */
	public static String getAPPFullName() {
		return getRootCacheDir() + "/mucai.apk";
	}
}
