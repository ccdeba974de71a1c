package per.goweii.anylayer;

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
 * Small replacement of the dialog-layer library the app builds its dialogs with (AnyLayer 2.5.0;
 * no registry serves it). A layer puts a backdrop and its inflated layout (at the chosen gravity)
 * over the activity's content view, runs the in/out animators, binds clicks by view id, calls the bind listeners when it shows and
 * the dismiss listeners when it closes, and closes on a backdrop touch or the back key when
 * allowed.
 */
public class AnyLayer {

    private final Activity activity;
    private int layoutId;
    private boolean cancelableOnTouchOutside = true;
    private boolean cancelableOnBack = true;
    private int backgroundColor = Color.TRANSPARENT;
    private int gravity = Gravity.CENTER;
    private boolean gravitySet;
    private LayerManager.IAnim anim;
    private final List<LayerManager.IDataBinder> binders = new ArrayList<>();
    private final List<LayerManager.OnLayerDismissListener> dismissListeners = new ArrayList<>();
    private final SparseArray<LayerManager.OnLayerClickListener> clicks = new SparseArray<>();
    private final List<Integer> dismissIds = new ArrayList<>();

    private FrameLayout container;
    private View background;
    private View content;
    private OnBackPressedCallback backCallback;
    private boolean showing;

    private AnyLayer(Activity activity) {
        this.activity = activity;
    }

    /** A new layer over the given activity (or a context wrapping one). */
    public static AnyLayer with(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return new AnyLayer((Activity) context);
    }

    /** The layout shown in the layer. */
    public AnyLayer contentView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    /** Whether a touch on the backdrop closes the layer. */
    public AnyLayer cancelableOnTouchOutside(boolean cancelable) {
        this.cancelableOnTouchOutside = cancelable;
        return this;
    }

    /** Whether the back key closes the layer. */
    public AnyLayer cancelableOnClickKeyBack(boolean cancelable) {
        this.cancelableOnBack = cancelable;
        return this;
    }

    /** The backdrop colour (ARGB). */
    public AnyLayer backgroundColorInt(int color) {
        this.backgroundColor = color;
        if (background != null) {
            background.setBackgroundColor(color);
        }
        return this;
    }

    /** Where the layout sits over the activity (Gravity flags). */
    public AnyLayer gravity(int gravity) {
        this.gravity = gravity;
        this.gravitySet = true;
        return this;
    }

    public AnyLayer contentAnim(LayerManager.IAnim anim) {
        this.anim = anim;
        return this;
    }

    public AnyLayer bindData(LayerManager.IDataBinder binder) {
        binders.add(binder);
        return this;
    }

    /** Calls the listener when the view with this id is clicked. */
    public AnyLayer onClick(int viewId, LayerManager.OnLayerClickListener listener) {
        clicks.put(viewId, listener);
        return this;
    }

    /** Closes the layer when any of the views with these ids is clicked. */
    public AnyLayer onClickToDismiss(int viewId, int... viewIds) {
        dismissIds.add(viewId);
        for (int id : viewIds) {
            dismissIds.add(id);
        }
        return this;
    }

    public AnyLayer onLayerDismissListener(LayerManager.OnLayerDismissListener listener) {
        dismissListeners.add(listener);
        return this;
    }

    /** Shows the layer. */
    public void show() {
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
                dismiss();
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
            final LayerManager.OnLayerClickListener listener = clicks.valueAt(i);
            View view = content.findViewById(clicks.keyAt(i));
            if (view != null) {
                view.setOnClickListener(v -> listener.onClick(this, v));
            }
        }
        for (int id : dismissIds) {
            View view = content.findViewById(id);
            if (view != null) {
                view.setOnClickListener(v -> dismiss());
            }
        }
        for (LayerManager.IDataBinder binder : binders) {
            binder.bind(this);
        }

        Animator backgroundIn = ObjectAnimator.ofFloat(background, "alpha", 0f, 1f).setDuration(AnimHelper.DURATION);
        if (anim != null) {
            AnimatorSet set = new AnimatorSet();
            set.playTogether(backgroundIn, anim.inAnim(content));
            set.start();
        } else {
            backgroundIn.start();
        }
    }

    /** Whether the layer shows (false from the moment it starts to close). */
    public boolean isShow() {
        return showing;
    }

    /** Closes the layer: runs the out animator, then removes its views. */
    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        for (LayerManager.OnLayerDismissListener listener : dismissListeners) {
            listener.onDismissing(this);
        }
        Animator backgroundOut = ObjectAnimator.ofFloat(background, "alpha", 1f, 0f).setDuration(AnimHelper.DURATION);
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
                for (LayerManager.OnLayerDismissListener listener : dismissListeners) {
                    listener.onDismissed(AnyLayer.this);
                }
            }
        });
        set.start();
    }

    /** The view with this id in the layer's layout. */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        return content == null ? null : (T) content.findViewById(viewId);
    }

    /** The layer's inflated layout. */
    public View getContentView() {
        return content;
    }

    private void onBack() {
        if (cancelableOnBack) {
            dismiss();
        }
    }
}
