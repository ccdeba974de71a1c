package com.g8z.rm1.dvp7.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that, with setLooperPic(true), turns to the next page every few seconds and from the
 * last page back to the first. Pages keep their adapter positions. A touch holds the turning until
 * the finger is lifted.
 */
public class LoopViewPager extends ViewPager {

    /**
     * Milliseconds between turns.
     */
    private static final long TURN_DELAY = 3000;

    private boolean looperPic;
    private boolean attached;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                // Wraps after the last page: with 4 pages, 3 turns to 0.
                int next = (getCurrentItem() + 1) % getAdapter().getCount();
                // Going back to page 0 jumps without animation rather than sliding back across
                // every page.
                setCurrentItem(next, next != 0);
            }
            // Reschedules even with fewer than two pages, so turning resumes once the adapter
            // holds more.
            schedule();
        }
    };

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLooperPic(boolean looperPic) {
        this.looperPic = looperPic;
        schedule();
    }

    private void schedule() {
        // Removing first keeps at most one turn pending, however often this is called.
        removeCallbacks(turn);
        // Posts only while turning is on and the view is in a window.
        if (looperPic && attached) {
            postDelayed(turn, TURN_DELAY);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        // Drops the pending turn so it does not run on a detached view.
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Held for the whole gesture. UP or CANCEL restarts the full delay.
            removeCallbacks(turn);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }
}
