/*
 * Shows download notifications in the status bar and opens the package installer when the download
 * completes. One lazily created instance holds the NotificationManager taken from App.gContext.
 * Progress, pause and completion all post to or cancel the same id 100, so each call replaces the
 * previous notification.
 */
package com.zaldalio.mucai.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.zaldalio.mucai.App;
import com.zaldalio.mucai.MainActivity;
import com.zaldalio.mucai.R;

import java.io.File;

/**
 *状态栏通知
 */
public class NotificationService {
	private NotificationManager mNotificationMgr;
	private static NotificationService nService;
	/**
	 * Creates the instance on first call, so App.gContext must already be set because the
	 * constructor reads it.
	 */
	public static NotificationService getInstance(){
		if(nService == null)
			nService = new NotificationService();
		return nService;
	}
	private NotificationService(){
		this.mNotificationMgr=(NotificationManager) App.gContext.getSystemService(Context.NOTIFICATION_SERVICE);
	}
	// 下载暂停
	public void notifyDownloadPause() {
		Intent intent = new Intent(App.gContext, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		Notification curNotification = new Notification();
		curNotification.icon = R.drawable.stat_sys_download_done;
		curNotification.flags |= Notification.FLAG_AUTO_CANCEL;
		curNotification.tickerText = App.gContext.getString(R.string.notify_download_pause_ticket);
		// Reuses id 100, so this replaces the ongoing progress notification.
		mNotificationMgr.notify(100, curNotification);
	}

	// 下载完成
	public void notifyComplete() {
		mNotificationMgr.cancel(100);
		installApk(App.gContext);
	}
	/**
	 * 更新下载进度
	 */
	public void notifyUpdate(long total, long curr) {
		Notification notification = new NotificationCompat.Builder(App.gContext)
				.setContentTitle(App.gContext.getString(R.string.app_name))
				.setContentText(getDownloadingText(total,curr))
				.setProgress((int)total,(int)curr,false)
				.setSmallIcon(android.R.drawable.stat_sys_download)
				.build();
		
		notification.icon = android.R.drawable.stat_sys_download;
		// Ongoing flag keeps the progress entry from being swiped away until it is cancelled or
		// replaced.
		notification.flags |= Notification.FLAG_ONGOING_EVENT;
		Intent localIntent = new Intent(App.gContext, MainActivity.class);
		notification.contentIntent = PendingIntent.getActivity(App.gContext, 0, localIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		this.mNotificationMgr.notify(100, notification);
	}

	private static String getDownloadingText(long total, long curr){
		// A zero or negative total returns empty text and avoids dividing by zero.
		if (total <= 0) {
			return "";
		}
		// For example, 500 of 2000 gives 25, shown as "25%".
		long percent = curr * 100 / total;
		// Caps an overshoot, so 2100 of 2000 (105) is shown as 99%.
		if(percent>100) percent=99;
		return  percent+"%";
	}

	private static void installApk(Context context) {
		String filePath = FileUtil.getAPPFullName();
		Intent i = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK is set because the context passed in is the application context, not an
		// activity.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
		context.startActivity(i);
	}
}
