/*
 * Wires a HomeActivity to its home screen. The constructor assigns fourteen views to activity
 * fields: the four tab RadioButtons, the add button, three guide overlays, badges, a FrameLayout
 * and the guide card. Twelve clickable views get debouncing listeners that all forward to
 * target.onViewClicked, which has to tell tabs, their surrounding containers, the add button and
 * the guide overlays apart by view id. unbind() undoes the bindings once, clearing every field and
 * detaching every listener.
 */
package com.g8z.rm1.dvp7.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

/**
 * Binds the home screen views (tab bar, guide overlays, badges, fragment container) and routes the
 * tab, add-button and guide clicks to onViewClicked; unbind() clears both.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; null after unbind(), which makes a repeated unbind() throw.
   */
  public HomeActivity target;

  /**
   * Twelve views are kept here only so unbind() can detach their listeners. Eight of them are also
   * activity fields: the four tab buttons, the add button and the three guide overlays. The four
   * csl_*_tab containers exist only here.
   */
  public View ivHomeTabView;

  public View ivTimeTabView;

  public View ivMubanTabView;

  public View ivHomeSettingView;

  public View ivHomeAddView;

  public View cslHomeTabView;

  /**
   * Each tab has both a container and a RadioButton wired to the same handler, so a tap on the tab
   * area and a tap on the button itself arrive with different ids.
   */
  public View cslMubanTabView;

  public View cslTimeTabView;

  public View cslSettingTabView;

  /**
   * The guide overlays are clickable too, so while one is shown, a tap anywhere on it reaches
   * onViewClicked with that overlay's id.
   */
  public View cslGuideOneView;

  public View cslGuideTwoView;

  public View cslGuideThreeView;

  /**
   * Searches the window's decor view, so it must run after the content view is set.
   */
  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are looked up in this order, and a missing or mistyped id throws from here. The layout
   * must contain every id below for binding to finish.
   */
  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // Each tab is fetched once as a View, cast to RadioButton for the field, and that same
    // instance gets the listener. The cast throws if the layout declares another widget class for
    // the id.
    view = Utils.findRequiredView(source, R.id.iv_home_tab, "field 'iv_home_tab' and method 'onViewClicked'");
    target.iv_home_tab = Utils.castView(view, R.id.iv_home_tab, "field 'iv_home_tab'", RadioButton.class);
    ivHomeTabView = view;
    // The debouncing listener ignores clicks on every debounced view until the current one has
    // been handled on the main thread, so rapid taps across tabs reach onViewClicked one at a
    // time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_muban_tab, "field 'iv_muban_tab' and method 'onViewClicked'");
    target.iv_muban_tab = Utils.castView(view, R.id.iv_muban_tab, "field 'iv_muban_tab'", RadioButton.class);
    ivMubanTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_time_tab, "field 'iv_time_tab' and method 'onViewClicked'");
    target.iv_time_tab = Utils.castView(view, R.id.iv_time_tab, "field 'iv_time_tab'", RadioButton.class);
    ivTimeTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_setting, "field 'iv_home_setting' and method 'onViewClicked'");
    target.iv_home_setting = Utils.castView(view, R.id.iv_home_setting, "field 'iv_home_setting'", RadioButton.class);
    ivHomeSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These two badges are bound only for the activity to show or hide; they get no listener.
    target.iv_red_tip = Utils.findRequiredViewAsType(source, R.id.iv_red_tip, "field 'iv_red_tip'", ImageView.class);
    target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);
    // The guide overlays are bound both as fields, so the activity can show or hide them, and as
    // click targets.
    view = Utils.findRequiredView(source, R.id.csl_guide_one, "field 'csl_guide_one' and method 'onViewClicked'");
    target.csl_guide_one = Utils.castView(view, R.id.csl_guide_one, "field 'csl_guide_one'", ConstraintLayout.class);
    cslGuideOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.csl_guide_two, "field 'csl_guide_two' and method 'onViewClicked'");
    target.csl_guide_two = Utils.castView(view, R.id.csl_guide_two, "field 'csl_guide_two'", ConstraintLayout.class);
    cslGuideTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.csl_guide_three, "field 'csl_guide_three' and method 'onViewClicked'");
    target.csl_guide_three = Utils.castView(view, R.id.csl_guide_three, "field 'csl_guide_three'", ConstraintLayout.class);
    cslGuideThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These views, like tb and rl_guide_card below, are plain fields without listeners.
    target.iv_red_tips = Utils.findRequiredViewAsType(source, R.id.iv_red_tips, "field 'iv_red_tips'", ImageView.class);
    target.iv_home_show_add = Utils.findRequiredViewAsType(source, R.id.iv_home_show_add, "field 'iv_home_show_add'", ImageView.class);
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", FrameLayout.class);
    // The add button is both a field and a click target, so its id reaches the same onViewClicked
    // as the tabs.
    view = Utils.findRequiredView(source, R.id.iv_home_add, "field 'iv_home_add' and method 'onViewClicked'");
    target.iv_home_add = Utils.castView(view, R.id.iv_home_add, "field 'iv_home_add'", ImageView.class);
    ivHomeAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rl_guide_card = Utils.findRequiredViewAsType(source, R.id.rl_guide_card, "field 'rl_guide_card'", ConstraintLayout.class);
    // The four tab containers are looked up only for their clicks; nothing on the activity refers
    // to them by field.
    view = Utils.findRequiredView(source, R.id.csl_home_tab, "method 'onViewClicked'");
    cslHomeTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.csl_muban_tab, "method 'onViewClicked'");
    cslMubanTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.csl_time_tab, "method 'onViewClicked'");
    cslTimeTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.csl_setting_tab, "method 'onViewClicked'");
    cslSettingTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Runs only once; a second call throws. Afterwards, any activity code that touches these views
   * gets a NullPointerException.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all fourteen activity fields set in the constructor, in the same order they were
    // bound.
    target.iv_home_tab = null;
    target.iv_muban_tab = null;
    target.iv_time_tab = null;
    target.iv_home_setting = null;
    target.iv_red_tip = null;
    target.iv_new_update = null;
    target.csl_guide_one = null;
    target.csl_guide_two = null;
    target.csl_guide_three = null;
    target.iv_red_tips = null;
    target.iv_home_show_add = null;
    target.tb = null;
    target.iv_home_add = null;
    target.rl_guide_card = null;

    // Detaches and drops each of the twelve listener views. The anonymous listeners capture
    // target, so detaching them stops the views from holding the activity.
    ivHomeTabView.setOnClickListener(null);
    ivHomeTabView = null;
    ivTimeTabView.setOnClickListener(null);
    ivTimeTabView = null;
    ivMubanTabView.setOnClickListener(null);
    ivMubanTabView = null;
    ivHomeSettingView.setOnClickListener(null);
    ivHomeSettingView = null;
    ivHomeAddView.setOnClickListener(null);
    ivHomeAddView = null;
    cslHomeTabView.setOnClickListener(null);
    cslHomeTabView = null;
    cslMubanTabView.setOnClickListener(null);
    cslMubanTabView = null;
    cslTimeTabView.setOnClickListener(null);
    cslTimeTabView = null;
    cslSettingTabView.setOnClickListener(null);
    cslSettingTabView = null;
    cslGuideOneView.setOnClickListener(null);
    cslGuideOneView = null;
    cslGuideTwoView.setOnClickListener(null);
    cslGuideTwoView = null;
    cslGuideThreeView.setOnClickListener(null);
    cslGuideThreeView = null;
  }
}
