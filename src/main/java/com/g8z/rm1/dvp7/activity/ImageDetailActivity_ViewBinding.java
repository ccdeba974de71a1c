/*
 * Binds the four views that ImageDetailActivity declares with @BindView, looking each up by id in
 * the activity's decor view or a given root and casting it to the field's type. unbind nulls those
 * fields and may be called only once; a second call throws IllegalStateException.
 */
package com.g8z.rm1.dvp7.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

public class ImageDetailActivity_ViewBinding implements Unbinder {
  public ImageDetailActivity target;

  @UiThread
  public ImageDetailActivity_ViewBinding(ImageDetailActivity target) {
    // Uses the whole window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageDetailActivity_ViewBinding(ImageDetailActivity target, View source) {
    this.target = target;

    target.cl_top = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'cl_top'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.ban_click = Utils.findRequiredViewAsType(source, R.id.ban_click, "field 'ban_click'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageDetailActivity target = this.target;
    // Clearing target before the fields makes any later unbind fail fast instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cl_top = null;
    target.tv_title = null;
    target.mRecyclerView = null;
    target.ban_click = null;
  }
}
