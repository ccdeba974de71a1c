/*
 * Binds views from AboutFragment's layout into the fragment's fields and routes clicks on eight of
 * them to the fragment's onViewClicked. The constructor runs once, with the inflated root as
 * source. It assigns the target's view fields and installs debounced listeners, keeping each
 * clicked view in a field of its own. unbind must be called once afterwards: it nulls the target's
 * fields and detaches every listener it set.
 */
package com.g8z.rm1.dvp7.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

public class AboutFragment_ViewBinding implements Unbinder {
  /**
   * Receives the looked-up views; unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  public AboutFragment target;

  /**
   * Each View field below holds a view that got a click listener, kept only so unbind can detach
   * it; where the fragment also has a field for that id, both refer to the same object.
   */
  public View cslSettingProView;

  public View tvRestoreView;

  public View rlyThemeChangeView;

  public View rlAboutUpdateView;

  public View rlSettingScoreView;

  public View rlSettingInvitedView;

  public View rlTestGoogleView;

  public View rlAboutNoticeView;

  @UiThread
  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    // Reused as scratch for each clickable lookup before its reference is copied into the matching
    // field.
    View view;
    target.iv_policy_tips = Utils.findRequiredViewAsType(source, R.id.iv_policy_tips, "field 'iv_policy_tips'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.csl_setting_pro, "field 'csl_setting_pro' and method 'onViewClicked'");
    // castView checks that the found view is a ConstraintLayout and throws if it is not, so the
    // field never holds a view of another type.
    target.csl_setting_pro = Utils.castView(view, R.id.csl_setting_pro, "field 'csl_setting_pro'", ConstraintLayout.class);
    cslSettingProView = view;
    // DebouncingOnClickListener ignores a click arriving while an earlier one is still being
    // handled. Every listener here calls the same onViewClicked, which must tell views apart by
    // the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_setting_theme_one = Utils.findRequiredViewAsType(source, R.id.tv_setting_theme_one, "field 'tv_setting_theme_one'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_restore, "field 'tv_restore' and method 'onViewClicked'");
    target.tv_restore = Utils.castView(view, R.id.tv_restore, "field 'tv_restore'", TextView.class);
    tvRestoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_icon_app = Utils.findRequiredViewAsType(source, R.id.iv_icon_app, "field 'iv_icon_app'", ImageView.class);
    target.tv_about_title_en = Utils.findRequiredViewAsType(source, R.id.tv_about_title_en, "field 'tv_about_title_en'", TextView.class);
    target.tv_about_version = Utils.findRequiredViewAsType(source, R.id.tv_about_version, "field 'tv_about_version'", TextView.class);
    target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);
    target.ll_setting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'll_setting'", LinearLayout.class);
    // This row and the ones after it are looked up only for their listener; the fragment gets no
    // field for them, so the stored View is the only reference this class keeps.
    view = Utils.findRequiredView(source, R.id.rly_theme_change, "method 'onViewClicked'");
    rlyThemeChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_update, "method 'onViewClicked'");
    rlAboutUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_score, "method 'onViewClicked'");
    rlSettingScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_invited, "method 'onViewClicked'");
    rlSettingInvitedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_test_google, "method 'onViewClicked'");
    rlTestGoogleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_notice, "method 'onViewClicked'");
    rlAboutNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Throws IllegalStateException on a second call because target is already null.
    AboutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other work, so no second unbind can get past the check above.
    this.target = null;

    target.iv_policy_tips = null;
    target.csl_setting_pro = null;
    target.tv_setting_theme_one = null;
    target.tv_restore = null;
    target.iv_icon_app = null;
    target.tv_about_title_en = null;
    target.tv_about_version = null;
    target.iv_new_update = null;
    target.ll_setting = null;

    // Removing the listeners drops the anonymous objects that capture target, so the views no
    // longer reach the fragment.
    cslSettingProView.setOnClickListener(null);
    cslSettingProView = null;
    tvRestoreView.setOnClickListener(null);
    tvRestoreView = null;
    rlyThemeChangeView.setOnClickListener(null);
    rlyThemeChangeView = null;
    rlAboutUpdateView.setOnClickListener(null);
    rlAboutUpdateView = null;
    rlSettingScoreView.setOnClickListener(null);
    rlSettingScoreView = null;
    rlSettingInvitedView.setOnClickListener(null);
    rlSettingInvitedView = null;
    rlTestGoogleView.setOnClickListener(null);
    rlTestGoogleView = null;
    rlAboutNoticeView.setOnClickListener(null);
    rlAboutNoticeView = null;
  }
}
