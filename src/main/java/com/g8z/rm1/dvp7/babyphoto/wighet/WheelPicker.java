/*
 * Keeps two indexes: selectedPosition, the committed item, and scrollPosition, the fractional
 * index drawn at the centre row. Touch events move scrollPosition directly while dragging; on
 * release settleTo animates it to a whole index and, unless cancelled, selectPosition commits it
 * and calls the listener. onDraw only reads scrollPosition, so each change to it is followed by
 * invalidate. stopSettling runs before every outside change so a running animation cannot
 * overwrite the new position when it ends.
 */
package com.g8z.rm1.dvp7.babyphoto.wighet;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items with the selected one in the middle. Dragging turns it, a fling
 * turns it further, a tap on an item brings that item to the middle; when it settles the listener
 * hears the item and its position. setData and setSelectedItemPosition change it without telling
 * the listener.
 */
public class WheelPicker extends View {

    /**
     * Called when a settle animation finishes without being cancelled, with the item at the
     * settled index and that index.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    /**
     * The view height is split into this many rows with the selected one in the middle; onDraw
     * also draws one extra row past each edge so items slide in while turning.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /**
     * A finger must move this many pixels from the down point before the gesture counts as a drag
     * rather than a tap.
     */
    private final int touchSlop;
    /**
     * Items are drawn with String.valueOf, so any object shows its toString text.
     */
    private List data = new ArrayList();
    /**
     * Committed index, kept within 0 to size-1, and 0 when the list is empty.
     */
    private int selectedPosition;
    /** Index shown in the middle, fractional while turning. */
    private float scrollPosition;
    private OnItemSelectedListener listener;
    private VelocityTracker velocityTracker;
    /**
     * The running settle animation, or null; kept so a new touch or an outside change can cancel
     * it.
     */
    private ValueAnimator settleAnimator;
    /**
     * downY measures the drag threshold from the start of the gesture; lastY gives the delta of
     * each move.
     */
    private float downY, lastY;
    private boolean dragging;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#E5E5E5"));
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Stores the given list itself, not a copy, and null becomes an empty list. The wheel jumps to
     * the selected index, pulled back to the last item when the new list is shorter: selected 7
     * with 5 items becomes 4.
     */
    public void setData(List data) {
        this.data = data == null ? new ArrayList() : data;
        stopSettling();
        if (selectedPosition > this.data.size() - 1) {
            selectedPosition = Math.max(0, this.data.size() - 1);
        }
        scrollPosition = selectedPosition;
        invalidate();
    }

    public List getData() {
        return data;
    }

    /**
     * Out-of-range positions are clamped: -3 gives 0, and 10 with 5 items gives 4. On an empty
     * list the result is 0.
     */
    public void setSelectedItemPosition(int position) {
        stopSettling();
        selectedPosition = Math.max(0, Math.min(position, data.size() - 1));
        scrollPosition = selectedPosition;
        invalidate();
    }

    public int getCurrentItemPosition() {
        return selectedPosition;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Before layout the height is 0, so a row of twice the text size is used instead.
     */
    private float itemHeight() {
        return getHeight() > 0 ? getHeight() / (float) VISIBLE_ITEMS : paint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted height is five rows of twice the text size, which matches the fallback in
        // itemHeight; resolveSize lets an exact or smaller parent spec win.
        int height = (int) (paint.getTextSize() * 2 * VISIBLE_ITEMS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        // Half of ascent plus descent moves the baseline so the text sits vertically centred on
        // its row.
        float textOffset = -(paint.descent() + paint.ascent()) / 2;
        // Covers one row past the top edge to one past the bottom. At scrollPosition 3.4 this is 0
        // to 7, and the loop clamps it to the list.
        int first = (int) Math.floor(scrollPosition) - VISIBLE_ITEMS / 2 - 1;
        int last = (int) Math.ceil(scrollPosition) + VISIBLE_ITEMS / 2 + 1;
        for (int i = Math.max(0, first); i <= Math.min(data.size() - 1, last); i++) {
            float distance = i - scrollPosition;
            boolean middle = Math.abs(distance) < 0.5f;
            paint.setColor(middle ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            // Alpha is set after setColor, which would otherwise reset it. It fades linearly over
            // 3.5 rows and never drops below 20%: distance 1 gives 182 and distance 2 gives 109.
            paint.setAlpha((int) (255 * Math.max(0.2f, 1 - Math.abs(distance) / (VISIBLE_ITEMS / 2f + 1))));
            canvas.drawText(String.valueOf(data.get(i)), centerX, centerY + distance * itemHeight + textOffset, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An empty wheel ignores touches and returns false, so the gesture goes to the parent.
        if (data.isEmpty()) return false;
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopSettling();
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                downY = lastY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once past the slop the gesture stays a drag. lastY updates on every move, so the
                // first slop pixels never turn the wheel.
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) dragging = true;
                if (dragging) {
                    // Moving the finger down lowers the index; a move of one row height shifts
                    // exactly one item, clamped at both ends.
                    scrollPosition = clamp(scrollPosition - (event.getY() - lastY) / itemHeight());
                    invalidate();
                }
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float target;
                if (dragging) {
                    // Velocity is measured in pixels per second.
                    velocityTracker.computeCurrentVelocity(1000);
                    // A fling carries on for about a fifth of a second at its speed.
                    target = scrollPosition - velocityTracker.getYVelocity() * 0.2f / itemHeight();
                } else {
                    // A tap aims at the tapped row: a tap 1.6 rows below the centre at position 3
                    // aims at 4.6, which rounds to 5.
                    target = scrollPosition + (event.getY() - getHeight() / 2f) / itemHeight();
                }
                // The target is clamped before rounding, so a fast fling stops at the first or
                // last item.
                settleTo(Math.round(clamp(target)));
                releaseTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture just settles on the nearest item.
                settleTo(Math.round(scrollPosition));
                releaseTracker();
                break;
            default:
                break;
        }
        return true;
    }

    private float clamp(float position) {
        return Math.max(0, Math.min(position, data.size() - 1));
    }

    private void settleTo(int position) {
        // Animates from the current fractional position over 200 ms.
        settleAnimator = ValueAnimator.ofFloat(scrollPosition, position);
        settleAnimator.setDuration(200);
        settleAnimator.addUpdateListener(animation -> {
            scrollPosition = (float) animation.getAnimatedValue();
            invalidate();
        });
        settleAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            // cancel() on a ValueAnimator also calls onAnimationEnd, so this flag keeps a
            // cancelled settle from committing or notifying.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (cancelled) return;
                selectPosition(position);
            }
        });
        settleAnimator.start();
    }

    /** Settles on the position and tells the listener, as the end of a user's turn does. */
    private void selectPosition(int position) {
        selectedPosition = position;
        scrollPosition = position;
        invalidate();
        // The listener is called only when one is set and the index lies inside the current list.
        if (listener != null && position < data.size()) {
            listener.onItemSelected(this, data.get(position), position);
        }
    }

    /**
     * The field is nulled after cancel, so later calls do nothing until the next settleTo.
     */
    private void stopSettling() {
        if (settleAnimator != null) {
            settleAnimator.cancel();
            settleAnimator = null;
        }
    }

    /**
     * Recycled at the end of each gesture; the next touch obtains a new one.
     */
    private void releaseTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
