/*
 * Binds eleven views of AddDetailActivity by id and wires four of them to onViewClicked: the time
 * field, the upload-picture area, save and cancel. Each of those four is looked up once, cast into
 * its field, and then given a debouncing listener, so the field and the click target are the same
 * view. unbind nulls every field, then removes each stored listener, and it refuses a second call.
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

public class AddDetailActivity_ViewBinding implements Unbinder {
  public AddDetailActivity target;

  /**
   * These four references keep the clickable views so unbind can detach their listeners without
   * going through the activity's fields, which unbind clears first.
   */
  public View addDetailTimeView;

  public View ccUploadPictureView;

  public View saveView;

  public View cancelView;

  @UiThread
  public AddDetailActivity_ViewBinding(AddDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The fields are assigned in layout order. A missing id stops construction at the first failure,
   * so later fields stay unset when that happens.
   */
  @UiThread
  public AddDetailActivity_ViewBinding(final AddDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tv_detail_title = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'tv_detail_title'", TextView.class);
    target.tv_detail_upload_picture = Utils.findRequiredViewAsType(source, R.id.tv_detail_upload_picture, "field 'tv_detail_upload_picture'", TextView.class);
    target.et_detail_address = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'et_detail_address'", EditText.class);
    // A view that is both a field and a click target is found once and then cast. The description
    // names both uses, so an error shows what depends on the id.
    view = Utils.findRequiredView(source, R.id.tv_add_detail_time, "field 'tv_add_detail_time' and method 'onViewClicked'");
    // castView checks the found view against TextView and throws with the quoted description if it
    // does not match.
    target.tv_add_detail_time = Utils.castView(view, R.id.tv_add_detail_time, "field 'tv_add_detail_time'", TextView.class);
    addDetailTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_detail_remake = Utils.findRequiredViewAsType(source, R.id.et_detail_remake, "field 'et_detail_remake'", EditText.class);
    target.iv_detail_upload_picture = Utils.findRequiredViewAsType(source, R.id.iv_detail_upload_picture, "field 'iv_detail_upload_picture'", ImageView.class);
    target.csl_add_detail_main = Utils.findRequiredViewAsType(source, R.id.csl_add_detail_main, "field 'csl_add_detail_main'", ConstraintLayout.class);
    // The upload area is a ConstraintLayout, so clicks on the whole container reach onViewClicked,
    // not only clicks on its image or text.
    view = Utils.findRequiredView(source, R.id.cc_detail_upload_picture, "field 'cc_detail_upload_picture' and method 'onViewClicked'");
    target.cc_detail_upload_picture = Utils.castView(view, R.id.cc_detail_upload_picture, "field 'cc_detail_upload_picture'", ConstraintLayout.class);
    ccUploadPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.slv_add_detail = Utils.findRequiredViewAsType(source, R.id.slv_add_detail, "field 'slv_add_detail'", ScrollView.class);
    // Save and cancel share onViewClicked with the other targets, so the activity must tell them
    // apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_detail_save, "field 'tv_detail_save' and method 'onViewClicked'");
    target.tv_detail_save = Utils.castView(view, R.id.tv_detail_save, "field 'tv_detail_save'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail_cancel, "field 'tv_detail_cancel' and method 'onViewClicked'");
    target.tv_detail_cancel = Utils.castView(view, R.id.tv_detail_cancel, "field 'tv_detail_cancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The order matters only in that target is cleared first; this makes any repeated unbind throw
   * before it touches the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddDetailActivity target = this.target;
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
    target.tv_detail_save = null;
    target.tv_detail_cancel = null;

    // The stored views still point to the old layout, so removing their listeners drops the last
    // references from those views back to the activity.
    addDetailTimeView.setOnClickListener(null);
    addDetailTimeView = null;
    ccUploadPictureView.setOnClickListener(null);
    ccUploadPictureView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
