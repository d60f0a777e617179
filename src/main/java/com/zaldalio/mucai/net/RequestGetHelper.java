package com.zaldalio.mucai.net;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class RequestGetHelper {

	private static Object doGetRequest(Context context, String url) {
		if (context == null) {
			return null;
		}
		HttpUrlHelper helper = new HttpUrlHelper(context);
		try {
			InputStream in = helper.processRequestWithGet(url);
			if (in != null) {
				in.close();
			}
			return in != null;
		} catch (Exception e) {
			return null;
		} finally {
			helper.closeConnection();
		}
	}

	public static void processRequestWithGet(final Context context,
			final String url, ServerClient.ExcuteFinish finish) {
		ServerClient serverClient = new ServerClient(context, finish) {

			@Override
			protected Object doRequest() {
				return doGetRequest(context, url);
			}
		};
		serverClient.execute();
	}

	public interface ProgressListener {
		void onProgress(long total, long curr);
	}

	/**
	 * 下载文件到 path，成功返回 true
	 */
	public static boolean downloadFile(Context context, String url, String path) {
		return downloadFile(context, url, path, null);
	}

	/**
	 * 下载文件到 path，边写边报进度；下载线程被中断时停止，返回 false
	 */
	public static boolean downloadFile(Context context, String url, String path, ProgressListener listener) {
		HttpUrlHelper helper = new HttpUrlHelper(context);
		try {
			InputStream in = helper.processRequestWithGet(url);
			if (in == null) {
				return false;
			}
			OutputStream out = new FileOutputStream(path);
			try {
				byte[] buffer = new byte[8192];
				long curr = 0;
				int len;
				while ((len = in.read(buffer)) != -1) {
					if (Thread.interrupted()) {
						return false;
					}
					out.write(buffer, 0, len);
					curr += len;
					if (listener != null) {
						listener.onProgress(helper.getContentLength(), curr);
					}
				}
			} finally {
				out.close();
				in.close();
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			helper.closeConnection();
		}
	}
}
