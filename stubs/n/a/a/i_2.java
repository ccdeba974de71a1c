package n.a.a;

import android.animation.Animator;
import android.view.View;

/**
 * Part of the small replacement of the dialog-layer library (AnyLayer 2.5.0, kept under the
 * obfuscated names the app's code uses; no registry serves them): the listener types of a layer
 * (see g).
 */
public final class i_2 {

    private i_2() {
    }

    /** In and out animators of the layer's content view. */
    public interface m_2 {
        Animator inAnim(View target);

        Animator outAnim(View target);
    }

    /** Called when the layer shows, to fill its views. */
    public interface n_2 {
        void bind(g layer);
    }

    /** A click on a view of the layer. */
    public interface o_2 {
        void onClick(g layer, View v);
    }

    /** The layer starts to close, and has closed. */
    public interface p_2 {
        void onDismissing(g layer);

        void onDismissed(g layer);
    }
}
