/*
 * Lets a flag switch off a ScrollView's touch scrolling. While canScroll is false, both
 * interception and touch handling return false without calling the ScrollView code. Drags then
 * reach the children, and the view itself never scrolls by touch.
 */
package com.g8z.rm1.dvp7.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView whose scrolling the screen can switch off (setScroll(false)), e.g. while saving.
 */
public class MyScrollView extends ScrollView {

    /**
     * Starts true, so the view scrolls normally until setScroll(false).
     */
    private boolean canScroll = true;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }
}
