/*
 * Fills four view fields of a RemakeFragment from its layout by id and clears them again in
 * unbind. No listeners are attached, so unbind only resets fields.
 */
package com.g8z.rm1.dvp7.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class RemakeFragment_ViewBinding implements Unbinder {
  public RemakeFragment target;

  @UiThread
  public RemakeFragment_ViewBinding(RemakeFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // has another type, so a layout edit that drops or retypes one of these ids fails at binding
    // time.
    target.cl_no_remake = Utils.findRequiredViewAsType(source, R.id.cl_no_remake, "field 'cl_no_remake'", ConstraintLayout.class);
    target.cl_remake_bg = Utils.findRequiredViewAsType(source, R.id.cl_remake_bg, "field 'cl_remake_bg'", ConstraintLayout.class);
    target.cl_has_remake = Utils.findRequiredViewAsType(source, R.id.cl_has_remake, "field 'cl_has_remake'", ConstraintLayout.class);
    target.rc_remake_event = Utils.findRequiredViewAsType(source, R.id.rc_remake_event, "field 'rc_remake_event'", SwipeRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemakeFragment target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cl_no_remake = null;
    target.cl_remake_bg = null;
    target.cl_has_remake = null;
    target.rc_remake_event = null;
  }
}
