/*
 * Connects the reward screen's overlay, tips panel and icon to the fields of a RewardBombActivity.
 * No click handlers are attached, so unbind only clears the three fields, and it throws if called
 * twice.
 */
package com.g8z.rm1.dvp7.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

public class RewardBombActivity_ViewBinding implements Unbinder {
  public RewardBombActivity target;

  @UiThread
  public RewardBombActivity_ViewBinding(RewardBombActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardBombActivity_ViewBinding(RewardBombActivity target, View source) {
    this.target = target;

    // Each lookup throws an error naming the field if the ID is missing or the view has another
    // type, so a layout mismatch shows up as soon as binding runs.
    target.cl_show_ad_over_tips = Utils.findRequiredViewAsType(source, R.id.cl_show_ad_over_tips, "field 'cl_show_ad_over_tips'", ConstraintLayout.class);
    target.ll_tips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'll_tips'", LinearLayout.class);
    target.iv_tips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'iv_tips'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardBombActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cl_show_ad_over_tips = null;
    target.ll_tips = null;
    target.iv_tips = null;
  }
}
