/*
 * Shows short toasts through one shared Toast built lazily from a stored context, so a new message
 * replaces the text of the current toast instead of queueing another. The context must be set
 * before the first show; each method swallows any exception.
 */
package com.zaldalio.mucai.widget;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

	private static Toast mToast;
	private static Context mContext;
	
	public static void setApplicationContext(Context context) {
		mContext = context;
	}

	public static void showToast(String msg) {
		try {
			if (mToast == null) {
				// Built once with empty text; later calls only replace the text and show it again.
				mToast = Toast.makeText(mContext, "", Toast.LENGTH_SHORT);
			}
			mToast.setText(msg);
			mToast.show();

		} catch (Exception e) {
		}
	}

	public static void showToast(int msgId) {
		try {
			if (mToast == null) {
				mToast = Toast.makeText(mContext, "", Toast.LENGTH_SHORT);
			}
			mToast.setText(mContext.getResources().getString(msgId));
			mToast.show();

		} catch (Exception e) {
		}
	}
	
	public static void cancelToast() {
		try {
			if (mToast != null) {
				mToast.cancel();
			}
		} catch (Exception e) {
		}
	}

}
