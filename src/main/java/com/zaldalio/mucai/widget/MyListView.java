/*
 * ListView that keeps its own reference to the scroll listener so that, when a touch gesture is
 * cancelled, it reports SCROLL_STATE_IDLE to that listener before normal touch handling runs.
 */
package com.zaldalio.mucai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class MyListView extends ListView {
    private OnScrollListener onScrollListener;

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        // Kept locally as well as passed to the superclass, so onTouchEvent can call the same
        // listener; passing null clears both.
        this.onScrollListener = onScrollListener;
        super.setOnScrollListener(onScrollListener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // Masking strips the pointer-index bits, so a cancel is recognised in multi-touch events
        // too.
        if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_CANCEL) {
            if(onScrollListener!=null)
                onScrollListener.onScrollStateChanged(this, OnScrollListener.SCROLL_STATE_IDLE);
        }

        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

}
