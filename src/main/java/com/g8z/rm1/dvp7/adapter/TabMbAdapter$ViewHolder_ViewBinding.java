/*
 * Fills the three view fields of a TabMbAdapter.ViewHolder from its item view by id, and clears
 * them again on unbind. The constructor does the binding, and unbind releases the holder and the
 * views.
 */
package com.g8z.rm1.dvp7.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

public class TabMbAdapter$ViewHolder_ViewBinding implements Unbinder {
  public TabMbAdapter.ViewHolder target;

  @UiThread
  public TabMbAdapter$ViewHolder_ViewBinding(TabMbAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another type, naming
    // the field in the message.
    target.tv_tab = Utils.findRequiredViewAsType(source, R.id.tv_tab, "field 'tv_tab'", TextView.class);
    target.iv_hot = Utils.findRequiredViewAsType(source, R.id.iv_hot, "field 'iv_hot'", ImageView.class);
    target.rtl_main = Utils.findRequiredViewAsType(source, R.id.rtl_main, "field 'rtl_main'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabMbAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tab = null;
    target.iv_hot = null;
    target.rtl_main = null;
  }
}
