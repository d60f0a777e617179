/*
 * Wraps a two-button confirm dialog around BaseDialog: the constructor builds it at once from the
 * dialog_confirm layout, and clicks close it and report which button was pressed to an optional
 * ConfirmListener.
 */
package com.zaldalio.mucai.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zaldalio.mucai.R;

public class ConfirmDialog implements View.OnClickListener {
	
	private Dialog mDialog;
	private ConfirmListener mListener;
	
	public ConfirmDialog(Context context, String title, String content, String cancel, String confirm) {
		mDialog = createDialog(context, title, content, cancel, confirm);
	}
	
	/**
	 * Uses the Progress type so the builder stops after the title and leaves these buttons alone;
	 * btn1 becomes cancel, btn2 confirm, and btn3 and btn4 are hidden.
	 */
	public Dialog createDialog(Context context, String title, String content, String cancel, String confirm) {
		
		BaseDialog.Builder messageBuilder = new BaseDialog.Builder(context);
		messageBuilder.setLayoutID(R.layout.dialog_confirm);
		messageBuilder.setCancelable(true);
		messageBuilder.setType(BaseDialog.ProgressDialog);
	
		Dialog dialog = messageBuilder.create();
		TextView mTitle = (TextView)dialog.findViewById(R.id.title);
		mTitle.setVisibility(View.VISIBLE);
		mTitle.setText(title);
		TextView mContent = (TextView)dialog.findViewById(R.id.content);
		mContent.setVisibility(View.VISIBLE);
		mContent.setText(content);
		Button mCancel = (Button)dialog.findViewById(R.id.btn1);
		mCancel.setVisibility(View.VISIBLE);
		mCancel.setText(cancel);
		// This object handles both buttons; onClick tells them apart by view id.
		mCancel.setOnClickListener(this);
		Button mConfirm = (Button)dialog.findViewById(R.id.btn2);
		mConfirm.setVisibility(View.VISIBLE);
		mConfirm.setText(confirm);
		mConfirm.setOnClickListener(this);
		dialog.findViewById(R.id.btn3).setVisibility(View.GONE);
		dialog.findViewById(R.id.btn4).setVisibility(View.GONE);
		
		return dialog;
	}
	
	public void show() {
		mDialog.show();
	}
	
	/**
	 * May be set any time after construction, since onClick reads the field at click time; with
	 * null, clicks only close the dialog.
	 */
	public void setConfirmListener(ConfirmListener listener) {
		mListener = listener;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn1) {
			// Both buttons close the dialog through cancel(), not dismiss(), before notifying the
			// listener.
			mDialog.cancel();
			if (mListener != null) {
				mListener.onCancelListener();
			}
		} else if (id == R.id.btn2) {
			mDialog.cancel();
			if (mListener != null) {
				mListener.onConfirmListener();
			}
		}
	}

	public interface ConfirmListener {
		public void onConfirmListener();
		public void onCancelListener();
	}
}
