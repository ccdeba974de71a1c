/*
 * Connects the save screen's views to the fields of a SaveActivity and sends clicks on six views
 * to its onViewClicked, which switches on the view ID. The constructor looks up each view under
 * the root, storing eight views in activity fields and keeping its own reference to each clickable
 * view. unbind clears those fields and detaches every listener, and it throws if the bindings were
 * already cleared.
 */
package com.g8z.rm1.dvp7.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.view.MyScrollView;

public class SaveActivity_ViewBinding implements Unbinder {
  public SaveActivity target;

  /**
   * Click targets are held here so that unbind can remove their listeners; five of them are not
   * stored on the activity at all.
   */
  public View viewClCancelWater;

  public View viewIvBack;

  public View viewIvSave;

  public View viewTvWeixinShare;

  public View viewTvWeixinFriendShare;

  public View viewTvMoreShare;

  @UiThread
  public SaveActivity_ViewBinding(SaveActivity target) {
    // The decor view is the root, so IDs are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaveActivity_ViewBinding(final SaveActivity target, View source) {
    this.target = target;

    View view;
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // cl_cancel_water is both a bound field and a click target, so it is found once, cast to
    // ConstraintLayout for the field, and given a listener.
    view = Utils.findRequiredView(source, R.id.cl_cancel_water, "field 'cl_cancel_water' and method 'onViewClicked'");
    target.cl_cancel_water = Utils.castView(view, R.id.cl_cancel_water, "field 'cl_cancel_water'", ConstraintLayout.class);
    viewClCancelWater = view;
    // A debouncing listener ignores a click that comes while an earlier one is still pending, so a
    // fast double tap does not run onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sv_save = Utils.findRequiredViewAsType(source, R.id.sv_save, "field 'sv_save'", MyScrollView.class);
    target.iv_photo_qr_code = Utils.findRequiredViewAsType(source, R.id.iv_photo_qr_code, "field 'iv_photo_qr_code'", ImageView.class);
    target.tv_water_content = Utils.findRequiredViewAsType(source, R.id.tv_water_content, "field 'tv_water_content'", TextView.class);
    // The remaining five views are click-only, and no activity field holds them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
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
    view = Utils.findRequiredView(source, R.id.tv_weixin_share, "method 'onViewClicked'");
    viewTvWeixinShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weixin_friend_share, "method 'onViewClicked'");
    viewTvWeixinFriendShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_share, "method 'onViewClicked'");
    viewTvMoreShare = view;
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
    SaveActivity target = this.target;
    // A null target means unbind already ran, and calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references even if the views outlive it.
    target.iv_screen = null;
    target.iv_photo = null;
    target.tv_save = null;
    target.tv_title = null;
    target.cl_cancel_water = null;
    target.sv_save = null;
    target.iv_photo_qr_code = null;
    target.tv_water_content = null;

    // Each listener captured the activity, so it is removed to keep the views from holding the
    // activity reachable.
    viewClCancelWater.setOnClickListener(null);
    viewClCancelWater = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvSave.setOnClickListener(null);
    viewIvSave = null;
    viewTvWeixinShare.setOnClickListener(null);
    viewTvWeixinShare = null;
    viewTvWeixinFriendShare.setOnClickListener(null);
    viewTvWeixinFriendShare = null;
    viewTvMoreShare.setOnClickListener(null);
    viewTvMoreShare = null;
  }
}
