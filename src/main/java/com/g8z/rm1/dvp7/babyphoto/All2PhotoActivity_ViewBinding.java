/*
 * Binds the views of All2PhotoActivity's layout into its fields and sends clicks on the title
 * text, the title icon and the cancel button to onViewClicked. The click listeners debounce, so a
 * rapid second tap is dropped. The cancel button is kept only so its listener can be removed.
 * unbind clears every field and listener.
 */
package com.g8z.rm1.dvp7.babyphoto;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

public class All2PhotoActivity_ViewBinding implements Unbinder {
  public All2PhotoActivity target;

  public View tvGetTitleView;

  public View ivGetTitleView;

  public View tvAllCancelView;

  @UiThread
  public All2PhotoActivity_ViewBinding(All2PhotoActivity target) {
    // Binds against the window's decor view, so every id must exist in the activity's inflated
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public All2PhotoActivity_ViewBinding(final All2PhotoActivity target, View source) {
    this.target = target;

    View view;
    // A "required" lookup throws if the id is missing or the view has the wrong type; the text
    // names the field to make that failure easy to trace.
    target.rc_all_photo = Utils.findRequiredViewAsType(source, R.id.rc_all_photo, "field 'rc_all_photo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_title, "field 'tv_get_title' and method 'onViewClicked'");
    target.tv_get_title = Utils.castView(view, R.id.tv_get_title, "field 'tv_get_title'", TextView.class);
    tvGetTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_get_title, "field 'iv_get_title' and method 'onViewClicked'");
    target.iv_get_title = Utils.castView(view, R.id.iv_get_title, "field 'iv_get_title'", ImageView.class);
    ivGetTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.cl_top = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'cl_top'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_cancel, "method 'onViewClicked'");
    tvAllCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    All2PhotoActivity target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_all_photo = null;
    target.tv_get_title = null;
    target.iv_get_title = null;
    target.cl_top = null;

    // The listeners hold the activity; removing them releases it from the views.
    tvGetTitleView.setOnClickListener(null);
    tvGetTitleView = null;
    ivGetTitleView.setOnClickListener(null);
    ivGetTitleView = null;
    tvAllCancelView.setOnClickListener(null);
    tvAllCancelView = null;
  }
}
