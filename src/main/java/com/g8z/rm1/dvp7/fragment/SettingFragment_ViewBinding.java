/*
 * Attaches a SettingFragment to its inflated view. Sixteen view fields are filled by id, and
 * eleven views get a listener that forwards clicks to the fragment's single onViewClicked, which
 * tells them apart by view id. unbind reverses both steps and may run only once per binding.
 */
package com.g8z.rm1.dvp7.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.view.LoopViewPager;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  public SettingFragment target;

  /**
   * Each View field keeps a clicked view so unbind can detach its listener. Four of them also back
   * a typed fragment field, and the other seven are reachable only through these fields.
   */
  public View ivMoreAppCloseView;

  public View cslSettingProView;

  public View rlyMoreappView;

  public View tvRestoreView;

  public View rlyLAboutView;

  public View rlyShareView;

  public View rlyScoreView;

  public View rlyFeedbackView;

  public View rlyThemeChangeView;

  public View ivSettingAlbumView;

  public View ivSettingAmendInfoView;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    // Any id missing from source, or bound to a view of another type, throws with the quoted field
    // description, so the layout and these fields must change together.
    target.iv_policy_tips = Utils.findRequiredViewAsType(source, R.id.iv_policy_tips, "field 'iv_policy_tips'", ImageView.class);
    target.cl_more = Utils.findRequiredViewAsType(source, R.id.cl_more, "field 'cl_more'", ConstraintLayout.class);
    View view;
    // Views that are both a field and a click target are found once as a plain View, cast for the
    // field and kept for unbind, so the field and the clicked view are one instance.
    view = Utils.findRequiredView(source, R.id.iv_more_app_close, "field 'iv_more_app_close' and method 'onViewClicked'");
    target.iv_more_app_close = Utils.castView(view, R.id.iv_more_app_close, "field 'iv_more_app_close'", ImageView.class);
    ivMoreAppCloseView = view;
    // The debouncing base class filters rapid repeat clicks before doClick runs; SettingFragment
    // adds its own one-second guard for most ids on top of that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_more_app_ad = Utils.findRequiredViewAsType(source, R.id.iv_more_app_ad, "field 'iv_more_app_ad'", ImageView.class);
    target.tv_setting_theme = Utils.findRequiredViewAsType(source, R.id.tv_setting_theme, "field 'tv_setting_theme'", TextView.class);
    target.tv_setting_suggestion = Utils.findRequiredViewAsType(source, R.id.tv_setting_suggestion, "field 'tv_setting_suggestion'", TextView.class);
    target.tv_setting_reputation = Utils.findRequiredViewAsType(source, R.id.tv_setting_reputation, "field 'tv_setting_reputation'", TextView.class);
    target.tv_setting_share = Utils.findRequiredViewAsType(source, R.id.tv_setting_share, "field 'tv_setting_share'", TextView.class);
    target.tv_setting_about = Utils.findRequiredViewAsType(source, R.id.tv_setting_about, "field 'tv_setting_about'", TextView.class);
    target.tv_setting_more = Utils.findRequiredViewAsType(source, R.id.tv_setting_more, "field 'tv_setting_more'", TextView.class);
    view = Utils.findRequiredView(source, R.id.csl_setting_pro, "field 'csl_setting_pro' and method 'onViewClicked'");
    target.csl_setting_pro = Utils.castView(view, R.id.csl_setting_pro, "field 'csl_setting_pro'", ConstraintLayout.class);
    cslSettingProView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_moreapp, "field 'rly_moreapp' and method 'onViewClicked'");
    target.rly_moreapp = Utils.castView(view, R.id.rly_moreapp, "field 'rly_moreapp'", RelativeLayout.class);
    rlyMoreappView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_setting_price = Utils.findRequiredViewAsType(source, R.id.tv_setting_price, "field 'tv_setting_price'", TextView.class);
    target.tv_setting_theme_one = Utils.findRequiredViewAsType(source, R.id.tv_setting_theme_one, "field 'tv_setting_theme_one'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_restore, "field 'tv_restore' and method 'onViewClicked'");
    target.tv_restore = Utils.castView(view, R.id.tv_restore, "field 'tv_restore'", TextView.class);
    tvRestoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vp_more_app = Utils.findRequiredViewAsType(source, R.id.vp_more_app, "field 'vp_more_app'", LoopViewPager.class);
    // From here on the views are click targets only, with no fragment field, so the description
    // names just the method.
    view = Utils.findRequiredView(source, R.id.rly_l_about, "method 'onViewClicked'");
    rlyLAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_share, "method 'onViewClicked'");
    rlyShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_score, "method 'onViewClicked'");
    rlyScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_feedback, "method 'onViewClicked'");
    rlyFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_theme_change, "method 'onViewClicked'");
    rlyThemeChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting_album, "method 'onViewClicked'");
    ivSettingAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting_amend_info, "method 'onViewClicked'");
    ivSettingAmendInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * After this returns, fragment code that reads any bound field gets null. Fields are cleared
   * first and listeners second, and a second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_policy_tips = null;
    target.cl_more = null;
    target.iv_more_app_close = null;
    target.iv_more_app_ad = null;
    target.tv_setting_theme = null;
    target.tv_setting_suggestion = null;
    target.tv_setting_reputation = null;
    target.tv_setting_share = null;
    target.tv_setting_about = null;
    target.tv_setting_more = null;
    target.csl_setting_pro = null;
    target.rly_moreapp = null;
    target.tv_setting_price = null;
    target.tv_setting_theme_one = null;
    target.tv_restore = null;
    target.vp_more_app = null;

    // Each anonymous listener holds the fragment, so removing it means a view that outlives the
    // binding no longer calls onViewClicked or keeps the fragment reachable.
    ivMoreAppCloseView.setOnClickListener(null);
    ivMoreAppCloseView = null;
    cslSettingProView.setOnClickListener(null);
    cslSettingProView = null;
    rlyMoreappView.setOnClickListener(null);
    rlyMoreappView = null;
    tvRestoreView.setOnClickListener(null);
    tvRestoreView = null;
    rlyLAboutView.setOnClickListener(null);
    rlyLAboutView = null;
    rlyShareView.setOnClickListener(null);
    rlyShareView = null;
    rlyScoreView.setOnClickListener(null);
    rlyScoreView = null;
    rlyFeedbackView.setOnClickListener(null);
    rlyFeedbackView = null;
    rlyThemeChangeView.setOnClickListener(null);
    rlyThemeChangeView = null;
    ivSettingAlbumView.setOnClickListener(null);
    ivSettingAlbumView = null;
    ivSettingAmendInfoView.setOnClickListener(null);
    ivSettingAmendInfoView = null;
  }
}
