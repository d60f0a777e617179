package com.zaldalio.mucai.util;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.zaldalio.mucai.R;

public class DialogUtil {

	/**
	 * 等待框
	 */
	public static Dialog createIndeterminateProgressDialog(Activity activity, String message, boolean cancelable) {
		Dialog dialog = new Dialog(activity, R.style.CustomDialogStyle);
		dialog.setContentView(R.layout.dialog_waiting_layout);
		((TextView) dialog.findViewById(R.id.tv_hint)).setText(message);
		dialog.setCancelable(cancelable);
		return dialog;
	}
}
