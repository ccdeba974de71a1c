/*
 * Wires MattingActivity's layout into the activity. The constructor finds each required view under
 * a root view, assigns most of them to activity fields, and attaches debounced click listeners.
 * Every listener calls the same onViewClicked, so that handler must tell the sources apart by the
 * clicked view. unbind clears the activity fields, removes every listener and drops the held
 * views. Bindings can be cleared only once: a second call throws IllegalStateException.
 */
package com.g8z.rm1.dvp7.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

public class MattingActivity_ViewBinding implements Unbinder {
  public MattingActivity target;

  /**
   * Each view* field holds a clickable view so that unbind can remove its listener even after the
   * matching activity field has been nulled.
   */
  public View viewClCancel;

  public View viewIvLeft;

  public View viewIvRight;

  public View viewIvBLeft;

  public View viewTvAddUserPicture;

  public View viewTvCustomBg;

  public View viewIvCancelWater;

  public View viewIvClose;

  public View viewIvSave;

  @UiThread
  public MattingActivity_ViewBinding(MattingActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MattingActivity_ViewBinding(final MattingActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws, using the quoted text to name the field, if the id is
    // missing or the view is not of the given class; every id here must therefore exist in the
    // layout with that type.
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.iv_bg_foreground = Utils.findRequiredViewAsType(source, R.id.iv_bg_foreground, "field 'iv_bg_foreground'", ImageView.class);
    target.ivUserTest = Utils.findRequiredViewAsType(source, R.id.ivUserTest, "field 'ivUserTest'", ImageView.class);
    target.flRoot = Utils.findRequiredViewAsType(source, R.id.flRoot, "field 'flRoot'", ConstraintLayout.class);
    target.cl_picture = Utils.findRequiredViewAsType(source, R.id.cl_picture, "field 'cl_picture'", ConstraintLayout.class);
    target.cl_black_left = Utils.findRequiredViewAsType(source, R.id.cl_black_left, "field 'cl_black_left'", ConstraintLayout.class);
    target.cl_edit = Utils.findRequiredViewAsType(source, R.id.cl_edit, "field 'cl_edit'", ConstraintLayout.class);
    // For a view that has both a field and a click handler, the view is looked up once, cast for
    // the activity field, then kept in a view* field for unbind.
    view = Utils.findRequiredView(source, R.id.cl_cancel, "field 'cl_cancel' and method 'onViewClicked'");
    target.cl_cancel = Utils.castView(view, R.id.cl_cancel, "field 'cl_cancel'", ConstraintLayout.class);
    viewClCancel = view;
    // DebouncingOnClickListener ignores a click that follows another before the main thread
    // re-enables clicks, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBLeft, "field 'ivBLeft' and method 'onViewClicked'");
    target.ivBLeft = Utils.castView(view, R.id.ivBLeft, "field 'ivBLeft'", ImageView.class);
    viewIvBLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_user_picture, "field 'tv_add_user_picture' and method 'onViewClicked'");
    // tv_add_user_picture is cast to ConstraintLayout, not TextView, so the layout element with
    // this id must be a ConstraintLayout or the cast check throws.
    target.tv_add_user_picture = Utils.castView(view, R.id.tv_add_user_picture, "field 'tv_add_user_picture'", ConstraintLayout.class);
    viewTvAddUserPicture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_custom_bg, "field 'tv_custom_bg' and method 'onViewClicked'");
    target.tv_custom_bg = Utils.castView(view, R.id.tv_custom_bg, "field 'tv_custom_bg'", TextView.class);
    viewTvCustomBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ivBRight is bound as a field only and gets no click listener, unlike ivBLeft.
    target.ivBRight = Utils.findRequiredViewAsType(source, R.id.ivBRight, "field 'ivBRight'", ImageView.class);
    target.tv_water = Utils.findRequiredViewAsType(source, R.id.tv_water, "field 'tv_water'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel_water, "field 'iv_cancel_water' and method 'onViewClicked'");
    target.iv_cancel_water = Utils.castView(view, R.id.iv_cancel_water, "field 'iv_cancel_water'", ImageView.class);
    viewIvCancelWater = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerview_tab = Utils.findRequiredViewAsType(source, R.id.recyclerview_tab, "field 'recyclerview_tab'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // cl_water_2 is checked as an ImageView, so the layout element with this id must be one.
    target.cl_water_2 = Utils.findRequiredViewAsType(source, R.id.cl_water_2, "field 'cl_water_2'", ImageView.class);
    // iv_close and iv_save have no activity field; only viewIvClose and viewIvSave keep them, so
    // that unbind can clear their listeners.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save, "method 'onViewClicked'");
    viewIvSave = view;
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
    // Copies target into a local before nulling the field, so the clears below can still run while
    // a repeated call sees null and throws.
    MattingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_screen = null;
    target.iv_bg = null;
    target.iv_bg_foreground = null;
    target.ivUserTest = null;
    target.flRoot = null;
    target.cl_picture = null;
    target.cl_black_left = null;
    target.cl_edit = null;
    target.cl_cancel = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.ivBLeft = null;
    target.tv_add_user_picture = null;
    target.tv_custom_bg = null;
    target.ivBRight = null;
    target.tv_water = null;
    target.iv_cancel_water = null;
    target.recyclerview_tab = null;
    target.viewPager = null;
    target.cl_water_2 = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the activity and would otherwise keep it reachable from its view.
    viewClCancel.setOnClickListener(null);
    viewClCancel = null;
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewIvBLeft.setOnClickListener(null);
    viewIvBLeft = null;
    viewTvAddUserPicture.setOnClickListener(null);
    viewTvAddUserPicture = null;
    viewTvCustomBg.setOnClickListener(null);
    viewTvCustomBg = null;
    viewIvCancelWater.setOnClickListener(null);
    viewIvCancelWater = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewIvSave.setOnClickListener(null);
    viewIvSave = null;
  }
}
