package n.a.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Small replacement of the dialog-layer library the app builds its dialogs with (AnyLayer 2.5.0,
 * kept under the obfuscated names the app's code uses; no registry serves them). A layer puts a
 * backdrop and its inflated layout (at the chosen gravity) over the activity's content view,
 * runs the in/out animators, binds clicks by view id, calls the bind listeners when it shows and
 * the dismiss listeners when it closes, and closes on a backdrop touch or the back key when
 * allowed.
 */
public class g {

    private final Activity activity;
    private int layoutId;
    private boolean cancelableOnTouchOutside = true;
    private boolean cancelableOnBack = true;
    private int backgroundColor = Color.TRANSPARENT;
    private int gravity = Gravity.CENTER;
    private boolean gravitySet;
    private i_2.m_2 anim;
    private final List<i_2.n_2> binders = new ArrayList<>();
    private final List<i_2.p_2> dismissListeners = new ArrayList<>();
    private final SparseArray<i_2.o_2> clicks = new SparseArray<>();
    private final List<Integer> dismissIds = new ArrayList<>();

    private FrameLayout container;
    private View background;
    private View content;
    private OnBackPressedCallback backCallback;
    private boolean showing;

    private g(Activity activity) {
        this.activity = activity;
    }

    /** A new layer over the given activity (or a context wrapping one). */
    public static g a(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return new g((Activity) context);
    }

    /** The layout shown in the layer. */
    public g b(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    /** Whether a touch on the backdrop closes the layer. */
    public g b(boolean cancelable) {
        this.cancelableOnTouchOutside = cancelable;
        return this;
    }

    /** Whether the back key closes the layer. */
    public g a(boolean cancelable) {
        this.cancelableOnBack = cancelable;
        return this;
    }

    /** The backdrop colour (ARGB). */
    public g a(int color) {
        this.backgroundColor = color;
        if (background != null) {
            background.setBackgroundColor(color);
        }
        return this;
    }

    /** Where the layout sits over the activity (Gravity flags). */
    public g d(int gravity) {
        this.gravity = gravity;
        this.gravitySet = true;
        return this;
    }

    public g a(i_2.m_2 anim) {
        this.anim = anim;
        return this;
    }

    public g a(i_2.n_2 binder) {
        binders.add(binder);
        return this;
    }

    /** Calls the listener when the view with this id is clicked. */
    public g a(int viewId, i_2.o_2 listener) {
        clicks.put(viewId, listener);
        return this;
    }

    /** Closes the layer when any of the views with these ids is clicked. */
    public g a(int viewId, int... viewIds) {
        dismissIds.add(viewId);
        for (int id : viewIds) {
            dismissIds.add(id);
        }
        return this;
    }

    public g a(i_2.p_2 listener) {
        dismissListeners.add(listener);
        return this;
    }

    /** Shows the layer. */
    public void d() {
        if (showing) {
            return;
        }
        showing = true;
        ViewGroup parent = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        container = new FrameLayout(activity);
        background = new View(activity);
        background.setBackgroundColor(backgroundColor);
        background.setOnClickListener(v -> {
            if (cancelableOnTouchOutside) {
                a();
            }
        });
        container.addView(background, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content = LayoutInflater.from(activity).inflate(layoutId, container, false);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getLayoutParams();
        if (gravitySet || params.gravity == -1) {
            params.gravity = gravity;
        }
        // Touches on the layout itself do not fall through to the backdrop.
        content.setClickable(true);
        container.addView(content, params);

        container.setFocusableInTouchMode(true);
        container.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                return false;
            }
            if (event.getAction() == KeyEvent.ACTION_UP) {
                onBack();
            }
            return true;
        });
        parent.addView(container, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.requestFocus();
        if (activity instanceof ComponentActivity) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    onBack();
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }

        for (int i = 0; i < clicks.size(); i++) {
            final i_2.o_2 listener = clicks.valueAt(i);
            View view = content.findViewById(clicks.keyAt(i));
            if (view != null) {
                view.setOnClickListener(v -> listener.onClick(this, v));
            }
        }
        for (int id : dismissIds) {
            View view = content.findViewById(id);
            if (view != null) {
                view.setOnClickListener(v -> a());
            }
        }
        for (i_2.n_2 binder : binders) {
            binder.bind(this);
        }

        Animator backgroundIn = ObjectAnimator.ofFloat(background, "alpha", 0f, 1f).setDuration(f_2.DURATION);
        if (anim != null) {
            AnimatorSet set = new AnimatorSet();
            set.playTogether(backgroundIn, anim.inAnim(content));
            set.start();
        } else {
            backgroundIn.start();
        }
    }

    /** Whether the layer shows (false from the moment it starts to close). */
    public boolean c() {
        return showing;
    }

    /** Closes the layer: runs the out animator, then removes its views. */
    public void a() {
        if (!showing) {
            return;
        }
        showing = false;
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        for (i_2.p_2 listener : dismissListeners) {
            listener.onDismissing(this);
        }
        Animator backgroundOut = ObjectAnimator.ofFloat(background, "alpha", 1f, 0f).setDuration(f_2.DURATION);
        AnimatorSet set = new AnimatorSet();
        if (anim != null) {
            set.playTogether(backgroundOut, anim.outAnim(content));
        } else {
            set.play(backgroundOut);
        }
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ViewGroup parent = (ViewGroup) container.getParent();
                if (parent != null) {
                    parent.removeView(container);
                }
                for (i_2.p_2 listener : dismissListeners) {
                    listener.onDismissed(g.this);
                }
            }
        });
        set.start();
    }

    /** The view with this id in the layer's layout. */
    @SuppressWarnings("unchecked")
    public <T extends View> T c(int viewId) {
        return content == null ? null : (T) content.findViewById(viewId);
    }

    /** The layer's inflated layout. */
    public View b() {
        return content;
    }

    private void onBack() {
        if (cancelableOnBack) {
            a();
        }
    }
}
