/*
 * Binds GetNameActivity's input field and counter, and attaches debounced listeners on the cancel
 * and save views that forward to onViewClicked(View). Those two views have no activity fields, so
 * they live only here until unbind detaches them. unbind also nulls the two activity fields and
 * throws if called twice.
 */
package com.g8z.rm1.dvp7.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

public class GetNameActivity_ViewBinding implements Unbinder {
  public GetNameActivity target;

  public View cancelClickView;
  public View saveClickView;

  @UiThread
  public GetNameActivity_ViewBinding(GetNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetNameActivity_ViewBinding(final GetNameActivity target, View source) {
    this.target = target;

    View view;
    target.et_input_name = Utils.findRequiredViewAsType(source, R.id.et_input_name, "field 'et_input_name'", EditText.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    // The lookup throws if the layout lacks this id, and its message names onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_get_cancel, "method 'onViewClicked'");
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_save, "method 'onViewClicked'");
    saveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GetNameActivity target = this.target;
    // A second call throws because the first call cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_input_name = null;
    target.tv_count = null;

    // Removing the listeners releases each view's captured reference to the activity.
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;
  }
}
