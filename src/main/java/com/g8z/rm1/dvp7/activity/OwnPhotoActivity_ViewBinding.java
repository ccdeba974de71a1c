/*
 * Binds OwnPhotoActivity to its layout. The constructor resolves each required view under a root,
 * stores ten of them in activity fields, and sends debounced clicks on six views to the activity's
 * single onViewClicked handler. unbind clears those fields, removes the six listeners and nulls
 * the kept views. Calling unbind twice throws IllegalStateException.
 */
package com.g8z.rm1.dvp7.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

public class OwnPhotoActivity_ViewBinding implements Unbinder {
  public OwnPhotoActivity target;

  /**
   * Clickable views are held here, apart from the activity's fields, so that unbind can still
   * reach them to detach their listeners.
   */
  public View viewTvCamera;

  public View viewIvAllCancel;

  public View viewTvGetTitle;

  public View viewIvClose;

  public View viewIvAllCancelTwo;

  public View viewIvGetTitle;

  @UiThread
  public OwnPhotoActivity_ViewBinding(OwnPhotoActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set first or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OwnPhotoActivity_ViewBinding(final OwnPhotoActivity target, View source) {
    this.target = target;

    View view;
    // Looked up once with findRequiredView; castView then checks that it is a TextView before
    // storing it, and a wrong type throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.tv_camera, "field 'tv_camera' and method 'onViewClicked'");
    target.tv_camera = Utils.castView(view, R.id.tv_camera, "field 'tv_camera'", TextView.class);
    viewTvCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_all_cancel, "field 'iv_all_cancel' and method 'onViewClicked'");
    target.iv_all_cancel = Utils.castView(view, R.id.iv_all_cancel, "field 'iv_all_cancel'", ImageView.class);
    viewIvAllCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // cl_top and cl_photo_test are bound as ImageView, so those layout ids must be image views
    // whatever their prefix suggests.
    target.cl_top = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'cl_top'", ImageView.class);
    target.rc_all_photo = Utils.findRequiredViewAsType(source, R.id.rc_all_photo, "field 'rc_all_photo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_title, "field 'tv_get_title' and method 'onViewClicked'");
    target.tv_get_title = Utils.castView(view, R.id.tv_get_title, "field 'tv_get_title'", TextView.class);
    viewTvGetTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cl_photo_test = Utils.findRequiredViewAsType(source, R.id.cl_photo_test, "field 'cl_photo_test'", ImageView.class);
    // fl_banner_ad is bound as a field only, with no click handling.
    target.fl_banner_ad = Utils.findRequiredViewAsType(source, R.id.fl_banner_ad, "field 'fl_banner_ad'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onViewClicked'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_all_cancel_two, "field 'iv_all_cancel_two' and method 'onViewClicked'");
    target.iv_all_cancel_two = Utils.castView(view, R.id.iv_all_cancel_two, "field 'iv_all_cancel_two'", ImageView.class);
    viewIvAllCancelTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_sky_tips = Utils.findRequiredViewAsType(source, R.id.tv_sky_tips, "field 'tv_sky_tips'", TextView.class);
    // iv_get_title has a click handler but no activity field, so viewIvGetTitle is its only
    // reference.
    view = Utils.findRequiredView(source, R.id.iv_get_title, "method 'onViewClicked'");
    viewIvGetTitle = view;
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
    // The local copy lets the fields below be cleared after this.target is nulled; a second unbind
    // sees null and throws.
    OwnPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_camera = null;
    target.iv_all_cancel = null;
    target.cl_top = null;
    target.rc_all_photo = null;
    target.tv_get_title = null;
    target.cl_photo_test = null;
    target.fl_banner_ad = null;
    target.iv_close = null;
    target.iv_all_cancel_two = null;
    target.tv_sky_tips = null;

    // Each listener captures the activity, so it is detached before the view reference is dropped,
    // to keep the activity from staying reachable through the view.
    viewTvCamera.setOnClickListener(null);
    viewTvCamera = null;
    viewIvAllCancel.setOnClickListener(null);
    viewIvAllCancel = null;
    viewTvGetTitle.setOnClickListener(null);
    viewTvGetTitle = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewIvAllCancelTwo.setOnClickListener(null);
    viewIvAllCancelTwo = null;
    viewIvGetTitle.setOnClickListener(null);
    viewIvGetTitle = null;
  }
}
