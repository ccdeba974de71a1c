/*
 * Looks up five views of BabyPhotoInfoActivity's layout by id under a root view, casts each to its
 * expected widget type and stores it in the activity's fields. unbind later clears those fields.
 */
package com.g8z.rm1.dvp7.babyphoto;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

public class BabyPhotoInfoActivity_ViewBinding implements Unbinder {
  public BabyPhotoInfoActivity target;

  @UiThread
  public BabyPhotoInfoActivity_ViewBinding(BabyPhotoInfoActivity target) {
    // The decor view serves as the lookup root, so the activity's content view must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BabyPhotoInfoActivity_ViewBinding(BabyPhotoInfoActivity target, View source) {
    this.target = target;

    target.cl_top = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'cl_top'", ImageView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.rc_all_photo = Utils.findRequiredViewAsType(source, R.id.rc_all_photo, "field 'rc_all_photo'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyPhotoInfoActivity target = this.target;
    // Unbinding works once: after the first call target is null, so any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cl_top = null;
    target.tv_date = null;
    target.tv_age = null;
    target.iv_back = null;
    target.rc_all_photo = null;
  }
}
