/*
 * Holds one menu entry: a title plus either a click string or a drawable. No constructor sets all
 * three fields, so the unset one stays null.
 */
package com.zaldalio.mucai.bean;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 动作项
 */
public class ActionItem {
	public String mTitle;
	public String mOnMenuclick;
	public Drawable mDrawable;

	public ActionItem(String title,String onMenuclick) {
		mTitle = title;
		mOnMenuclick = onMenuclick;
	}

	public ActionItem(Drawable drawable,String title){
		mDrawable=drawable;
		mTitle=title;
	}

	/**
	 * Looks up the drawable from resId while the object is built, so a Context is needed only at
	 * construction.
	 */
	public ActionItem(Context context, String title, int resId) {
		mTitle = title;
		mDrawable = context.getResources().getDrawable(resId);
	}

	public ActionItem(Context context, int titleId, int resId) {
		mTitle = (String) context.getResources().getText(titleId);
		mDrawable = context.getResources().getDrawable(resId);
	}
}
