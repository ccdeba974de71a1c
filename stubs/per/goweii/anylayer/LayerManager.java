package per.goweii.anylayer;

import android.animation.Animator;
import android.view.View;

/**
 * Part of the small replacement of the dialog-layer library (AnyLayer 2.5.0; no registry serves
 * it): the listener types of a layer (see AnyLayer).
 */
public final class LayerManager {

    private LayerManager() {
    }

    /** In and out animators of the layer's content view. */
    public interface IAnim {
        Animator inAnim(View target);

        Animator outAnim(View target);
    }

    /** Called when the layer shows, to fill its views. */
    public interface IDataBinder {
        void bind(AnyLayer layer);
    }

    /** A click on a view of the layer. */
    public interface OnLayerClickListener {
        void onClick(AnyLayer layer, View v);
    }

    /** The layer starts to close, and has closed. */
    public interface OnLayerDismissListener {
        void onDismissing(AnyLayer layer);

        void onDismissed(AnyLayer layer);
    }
}
