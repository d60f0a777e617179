/*
 * Draws a horizontal progress bar as one drawable stretched from the left padding to a width set
 * by a value from 0 to 100. The drawable comes from the progress_drawable attribute, defaulting to
 * web_progress. setProgress clamps the value and schedules a redraw, and onDraw turns it into the
 * drawable's bounds.
 */
package com.zaldalio.mucai.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.zaldalio.mucai.R;

public class ProgressView extends View {

	private Drawable mDrawable;
	private int mProgress = 0;
	private NinePatchDrawable mNinePatchDrawable;

	public ProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.progress_view);
		int progressID = a.getResourceId(R.styleable.progress_view_progress_drawable, R.drawable.web_progress);
		a.recycle();
		
		mDrawable = context.getResources().getDrawable(progressID);
		// Kept as a nine-patch when it is one, so it stretches by its patches; both drawing
		// branches use the same bounds formula.
		if(mDrawable instanceof NinePatchDrawable) {
			mNinePatchDrawable = (NinePatchDrawable) mDrawable;
		}
	}
	
	/**
	 * Out-of-range values are clamped: 150 becomes 100 and -5 becomes 0. postInvalidate lets this
	 * be called off the UI thread.
	 */
	public void setProgress(int progress) {
		
		mProgress = progress;
		if(mProgress > 100) {
			mProgress = 100;
		}
		if (mProgress < 0) {
			mProgress = 0;
		}
		
		postInvalidate();
	}

	public int getProgress() {
		return mProgress;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// Values 0 and 1 draw nothing. The right edge grows from the intrinsic width toward the
		// view width, e.g. width 500, intrinsic 20, progress 50 gives (500 - 20) * 50 / 100 + 20 =
		// 260; multiplying before dividing keeps integer precision.
		if (mProgress > 1) {
			if (mNinePatchDrawable != null) {
				mNinePatchDrawable.setBounds(getPaddingLeft(), getPaddingTop(), (getWidth() - mNinePatchDrawable.getIntrinsicWidth()) * mProgress / 100
						+ mNinePatchDrawable.getIntrinsicWidth(),
						getPaddingTop() + mNinePatchDrawable.getIntrinsicHeight());
				mNinePatchDrawable.draw(canvas);
			} else {

				mDrawable.setBounds(
					getPaddingLeft(),
					getPaddingTop(),
					(getWidth() - mDrawable.getIntrinsicWidth()) * mProgress / 100
						+ mDrawable.getIntrinsicWidth(),
					getPaddingTop() + mDrawable.getIntrinsicHeight()
				);
				mDrawable.draw(canvas);
			}
		}
	}
}
