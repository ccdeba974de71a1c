/*
 * Butter Knife binding for TemplateFragment: the constructor finds the two RecyclerViews by id in
 * the inflated view and fails at once if one is missing or of another type; unbind clears both
 * fields and the stored target.
 */
package com.g8z.rm1.dvp7.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

public class TemplateFragment_ViewBinding implements Unbinder {
  public TemplateFragment target;

  @UiThread
  public TemplateFragment_ViewBinding(TemplateFragment target, View source) {
    this.target = target;

    target.rc_tab = Utils.findRequiredViewAsType(source, R.id.rc_tab, "field 'rc_tab'", RecyclerView.class);
    target.rc_template = Utils.findRequiredViewAsType(source, R.id.rc_template, "field 'rc_template'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateFragment target = this.target;
    // A cleared target marks a finished unbind, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_tab = null;
    target.rc_template = null;
  }
}
