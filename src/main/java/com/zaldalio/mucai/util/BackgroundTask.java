package com.zaldalio.mucai.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.zaldalio.mucai.App;
import com.zaldalio.mucai.net.RequestGetHelper;

/**
 * 后台下载示例应用
 */
public class BackgroundTask {
	private static final String APK_URL = "http://www.app.example/mobile/mucai.apk";
	private static BackgroundTask sInstance;
	private HandlerThread mThread;
	private Handler mHandler;

	public static synchronized BackgroundTask getInstance() {
		if (sInstance == null) {
			sInstance = new BackgroundTask();
		}
		return sInstance;
	}

	private BackgroundTask() {
		mThread = new HandlerThread("BackgroundTask");
		mThread.start();
		mHandler = new Handler(mThread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				download();
			}
		};
	}

	public void sendMessage() {
		mHandler.sendEmptyMessage(0);
	}

	private void download() {
		final NotificationService service = NotificationService.getInstance();
		boolean ok = RequestGetHelper.downloadFile(App.gContext, APK_URL, FileUtil.getAPPFullName(),
				new RequestGetHelper.ProgressListener() {
					@Override
					public void onProgress(long total, long curr) {
						service.notifyUpdate(total, curr);
					}
				});
		if (ok) {
			service.notifyComplete();
		} else {
			service.notifyDownloadPause();
		}
	}

	/**
	 * 停止下载线程
	 */
	public static synchronized void clear() {
		if (sInstance != null) {
			sInstance.mThread.quit();
			sInstance.mThread.interrupt();
			sInstance = null;
		}
	}
}
