package com.g8z.rm1.dvp7.base;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.blankj.utilcode.util.BarUtils;
import com.g8z.rm1.dvp7.bean.MessageEvent;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens: sets the layout from getLayout(), binds ButterKnife, then calls
 * initView and the initAnylayerShow hook. Event receivers made by createEventBus are unregistered
 * in onDestroy.
 */
public abstract class BaseActivity extends BFYBaseActivity {

    private static final int FAST_CLICK_GAP = 500;
    /**
     * Static, so it is shared by every screen: a click on one screen within 500 ms blocks a click
     * on another.
     */
    private static long lastClickTime;

    public ImmersionBar mImmersionBar;
    private Unbinder unbinder;
    private final List<EventReceiver> eventReceivers = new ArrayList<>();

    public abstract int getLayout();

    public abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImmersionBar = ImmersionBar.with(this);
        setContentView(getLayout());
        // Binding must follow setContentView so the views exist. initView relies on the bound
        // fields.
        unbinder = ButterKnife.bind(this);
        initView(savedInstanceState);
        // Runs after initView, so dialogs can use views set up there.
        initAnylayerShow();
    }

    /** Hook for the dialogs a screen shows once its views are ready. */
    public void initAnylayerShow() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // EventBus keeps registered receivers, and their listeners, alive until they are
        // unregistered.
        for (EventReceiver receiver : eventReceivers) {
            EventBus.getDefault().unregister(receiver);
        }
        eventReceivers.clear();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /** True when called again within 500 ms of the last accepted click. */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        // A rejected call does not move lastClickTime, so a burst of clicks is timed from the
        // first accepted one.
        if (time - lastClickTime < FAST_CLICK_GAP) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /** Gives the view (a spacer at the top of the screen) the height of the status bar. */
    public void setStatusHeight(View view) {
        setStatusHeight(this, view);
    }

    static void setStatusHeight(Context context, View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The view must already have layout params, which it gets from being in a layout.
        params.height = BarUtils.getStatusBarHeight();
        view.setLayoutParams(params);
    }

    /** Press feedback: the view shrinks a little while touched and springs back on release. */
    public void addScaleTouch(View view) {
        addScaleTouchTo(view);
    }

    static void addScaleTouchTo(View view) {
        view.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    scale(v, 0.9f);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    scale(v, 1.0f);
                    break;
                default:
                    break;
            }
            // Returning false leaves the event to the view, so its click listener still runs.
            return false;
        });
    }

    private static void scale(View view, float to) {
        ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, to),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, to)).setDuration(100).start();
    }

    /** Sets one click listener on each view id. */
    public void addClick(int[] ids, View.OnClickListener listener) {
        for (int id : ids) {
            View view = findViewById(id);
            // Ids not found in this layout are skipped.
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }

    public void hideSoftKeyBoard() {
        View focus = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view there is no window token to hide the keyboard from.
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Posts MessageEvent(message) to every receiver made by createEventBus. */
    public void postEventBus(int message) {
        // Reaches every registered receiver, in fragments as well as screens.
        EventBus.getDefault().post(new MessageEvent(message));
    }

    /** Registers a receiver of MessageEvent (on the main thread) for the life of this screen. */
    public void createEventBus(EventBusListener listener) {
        EventReceiver receiver = new EventReceiver(listener);
        // Each call registers a new receiver, so calling it twice delivers each event twice.
        EventBus.getDefault().register(receiver);
        eventReceivers.add(receiver);
    }

    public interface EventBusListener {
        void onMessageEvent(MessageEvent messageEvent);
    }

    /** The object EventBus registers: hands each MessageEvent to one listener. */
    public static class EventReceiver {
        private final EventBusListener listener;

        public EventReceiver(EventBusListener listener) {
            this.listener = listener;
        }

        /**
         * Delivered on the main thread so listeners can touch views.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(MessageEvent event) {
            listener.onMessageEvent(event);
        }
    }
}
