/*
 * Binds GetNameActivity's name field and counter, and routes clicks on the cancel and save views
 * to its single onViewClicked handler. It keeps references to those two views so that unbind can
 * detach their listeners and clear every bound field.
 */
package com.g8z.rm1.dvp7.babyphoto;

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

  /**
   * Held only so that unbind can remove this view's click listener.
   */
  public View tvGetCancel;

  public View tvGetSave;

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
    // Both click views forward to one handler, which tells them apart by view id. The debouncing
    // listener filters rapid repeat clicks, so a double tap on save is not handled twice.
    view = Utils.findRequiredView(source, R.id.tv_get_cancel, "method 'onViewClicked'");
    tvGetCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_save, "method 'onViewClicked'");
    tvGetSave = view;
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
    GetNameActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_input_name = null;
    target.tv_count = null;

    // The listeners are removed before the references are dropped, so the views no longer point
    // back to the activity through the anonymous listeners.
    tvGetCancel.setOnClickListener(null);
    tvGetCancel = null;
    tvGetSave.setOnClickListener(null);
    tvGetSave = null;
  }
}
