/*
 * Runs a request off the main thread and passes its result to an ExcuteFinish callback on the main
 * thread. Subclasses put the work in doRequest and may override onFinish to replace a non-null
 * result. onPostExecute calls onFinished for non-null results and onFailed for null ones. The
 * context is held weakly, and delivery is skipped once it is collected or its Activity is
 * finishing.
 */
package com.zaldalio.mucai.net;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Process;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 对有返回值的异步任务的封装 暂时未实现取消异步任务的方法
 * 
 */
public class ServerClient extends AsyncTask<Void, Void, Object> {

	public static interface ExcuteFinish {
		public void onFinished(Object obj);

		public void onFailed();
	}

	/**
	 * Shared across all instances; it counts the requests currently inside doRequest.
	 */
	public static AtomicInteger refCount = new AtomicInteger(0);

	private ExcuteFinish callback;
	private WeakReference<Context> mContext;

	public ServerClient(Context context, ExcuteFinish callBack) {
		this.callback = callBack;
		mContext = new WeakReference<Context>(context);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

	}

	@Override
	protected Object doInBackground(Void... params) {
		Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
		// A collected context gives null, and onPostExecute then returns early as well, so no
		// callback fires.
		if (mContext.get() == null) {
			return null;
		} else {
			try {
				refCount.incrementAndGet();
				Object obj = doRequest();
				refCount.decrementAndGet();
				return obj;
			} catch (Exception e) {
				return null;
			} catch (Error e) {
				return null;
			}
		}
	}

	protected Object doRequest() {
		return null;
	}

	// 返回为null使用原始值，不为null使用modify后的值。
	protected Object onFinish(Object obj) {
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		// In this case and the finishing-Activity case below, neither onFinished nor onFailed is
		// called.
		if (mContext.get() == null) {
			return;
		}
		Context context = mContext.get();
		if (context instanceof Activity) {
			if (((Activity) context).isFinishing()) {
				return;
			}
		}
		// Null means failure, so a request that rightly returns null still reaches onFailed.
		if (result != null) {
			Object obj = onFinish(result);
			if (obj != null) {
				result = obj;
			}
			if (callback != null) {
				try {
					callback.onFinished(result);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			if (callback != null) {
				try {
					callback.onFailed();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		if (callback != null) {
			try {
				callback.onFailed();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
