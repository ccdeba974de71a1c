/*
 * Looks up each required view of a TemplateAdapter.ViewHolder by its resource id in the inflated
 * item view and stores it in the holder's public fields, then clears those fields again on unbind.
 * The constructor runs on the UI thread right after inflation, and unbind may run only once per
 * binding.
 */
package com.g8z.rm1.dvp7.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

public class TemplateAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null marks the binding as already cleared.
   */
  public TemplateAdapter.ViewHolder target;

  @UiThread
  public TemplateAdapter$ViewHolder_ViewBinding(TemplateAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class,
    // naming the field in the message.
    target.csl_image = Utils.findRequiredViewAsType(source, R.id.csl_image, "field 'csl_image'", ConstraintLayout.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.iv_people = Utils.findRequiredViewAsType(source, R.id.iv_people, "field 'iv_people'", ImageView.class);
    target.iv_foreground = Utils.findRequiredViewAsType(source, R.id.iv_foreground, "field 'iv_foreground'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_people_number = Utils.findRequiredViewAsType(source, R.id.tv_people_number, "field 'tv_people_number'", TextView.class);
    target.rtl_main = Utils.findRequiredViewAsType(source, R.id.rtl_main, "field 'rtl_main'", RelativeLayout.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
  }

  @Override
  @CallSuper public void unbind() {
    TemplateAdapter.ViewHolder target = this.target;
    // A second unbind call ends here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field the constructor set leaves the holder with no view references after
    // unbind.
    target.csl_image = null;
    target.iv_bg = null;
    target.iv_image = null;
    target.iv_people = null;
    target.iv_foreground = null;
    target.tv_name = null;
    target.tv_people_number = null;
    target.rtl_main = null;
    target.iv_vip = null;
  }
}
