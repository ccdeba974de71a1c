/*
 * Looks up the fragment's two views by id when constructed and throws if either is missing or has
 * the wrong type; unbind clears both fields again.
 */
package com.g8z.rm1.dvp7.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

public class CutMbItemFragment_ViewBinding implements Unbinder {
  public CutMbItemFragment target;

  @UiThread
  public CutMbItemFragment_ViewBinding(CutMbItemFragment target, View source) {
    this.target = target;

    // A failed lookup reports the quoted field name.
    target.rl_mb = Utils.findRequiredViewAsType(source, R.id.rl_mb, "field 'rl_mb'", RecyclerView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CutMbItemFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_mb = null;
    target.tv_tips = null;
  }
}
