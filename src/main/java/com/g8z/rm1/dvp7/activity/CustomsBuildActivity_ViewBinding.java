/*
 * Connects CustomsBuildActivity to its layout. It finds each required view in the source tree,
 * assigns it to the matching activity field, and gives four of them debounced click listeners that
 * forward to the activity's onViewClicked(View). Those four clickable views are kept in this
 * object so unbind can strip their listeners after nulling all twelve activity fields. Binding
 * needs the layout in place first, and unbind works once; a second call throws.
 */
package com.g8z.rm1.dvp7.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

public class CustomsBuildActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind. Its null value is the cleared-state marker checked
   * in unbind.
   */
  public CustomsBuildActivity target;

  /**
   * The four views that carry listeners. Each one also appears as a typed field on the activity.
   */
  public View addDetailTimeClickView;
  public View uploadPictureClickView;
  public View saveClickView;
  public View cancelClickView;

  @UiThread
  public CustomsBuildActivity_ViewBinding(CustomsBuildActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomsBuildActivity_ViewBinding(final CustomsBuildActivity target, View source) {
    this.target = target;

    View view;
    target.tv_detail_title = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'tv_detail_title'", TextView.class);
    target.tv_detail_upload_picture = Utils.findRequiredViewAsType(source, R.id.tv_detail_upload_picture, "field 'tv_detail_upload_picture'", TextView.class);
    target.et_detail_address = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'et_detail_address'", EditText.class);
    // tv_add_detail_time is both a field and clickable, so a single found view is cast for the
    // field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_add_detail_time, "field 'tv_add_detail_time' and method 'onViewClicked'");
    target.tv_add_detail_time = Utils.castView(view, R.id.tv_add_detail_time, "field 'tv_add_detail_time'", TextView.class);
    addDetailTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_detail_remake = Utils.findRequiredViewAsType(source, R.id.et_detail_remake, "field 'et_detail_remake'", EditText.class);
    target.iv_detail_upload_picture = Utils.findRequiredViewAsType(source, R.id.iv_detail_upload_picture, "field 'iv_detail_upload_picture'", ImageView.class);
    // csl_add_detail_main and slv_add_detail are bound as fields only. If the layout gives either
    // one a different class, binding throws here.
    target.csl_add_detail_main = Utils.findRequiredViewAsType(source, R.id.csl_add_detail_main, "field 'csl_add_detail_main'", ConstraintLayout.class);
    // The clickable upload area is this ConstraintLayout. The iv_ and tv_ upload views bound
    // nearby get no listener.
    view = Utils.findRequiredView(source, R.id.cc_detail_upload_picture, "field 'cc_detail_upload_picture' and method 'onViewClicked'");
    target.cc_detail_upload_picture = Utils.castView(view, R.id.cc_detail_upload_picture, "field 'cc_detail_upload_picture'", ConstraintLayout.class);
    uploadPictureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.slv_add_detail = Utils.findRequiredViewAsType(source, R.id.slv_add_detail, "field 'slv_add_detail'", ScrollView.class);
    target.et_detail_title = Utils.findRequiredViewAsType(source, R.id.et_detail_title, "field 'et_detail_title'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_detail_save, "field 'tv_detail_save' and method 'onViewClicked'");
    target.tv_detail_save = Utils.castView(view, R.id.tv_detail_save, "field 'tv_detail_save'", TextView.class);
    saveClickView = view;
    // All four listeners call the same handler and pass the clicked view, so the handler receives
    // which view was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail_cancel, "field 'tv_detail_cancel' and method 'onViewClicked'");
    target.tv_detail_cancel = Utils.castView(view, R.id.tv_detail_cancel, "field 'tv_detail_cancel'", TextView.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomsBuildActivity target = this.target;
    // A null target means unbind already ran. Throwing here avoids calling setOnClickListener on
    // click views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_detail_title = null;
    target.tv_detail_upload_picture = null;
    target.et_detail_address = null;
    target.tv_add_detail_time = null;
    target.et_detail_remake = null;
    target.iv_detail_upload_picture = null;
    target.csl_add_detail_main = null;
    target.cc_detail_upload_picture = null;
    target.slv_add_detail = null;
    target.et_detail_title = null;
    target.tv_detail_save = null;
    target.tv_detail_cancel = null;

    // Removing each listener clears the reference to the activity that the view held through its
    // captured listener.
    addDetailTimeClickView.setOnClickListener(null);
    addDetailTimeClickView = null;
    uploadPictureClickView.setOnClickListener(null);
    uploadPictureClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
  }
}
