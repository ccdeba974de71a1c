/*
 * Connects the event screen's views to the fields of a RemakeEventActivity and sends clicks on the
 * back icon to its onViewClicked method. The constructor looks up each view by ID under the given
 * root. unbind must be called once afterwards to release the references, and a second call throws.
 */
package com.g8z.rm1.dvp7.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class RemakeEventActivity_ViewBinding implements Unbinder {
  public RemakeEventActivity target;

  public View viewIvRemakeEventBack;

  @UiThread
  public RemakeEventActivity_ViewBinding(RemakeEventActivity target) {
    // Uses the window's decor view as the search root, so every ID is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemakeEventActivity_ViewBinding(final RemakeEventActivity target, View source) {
    this.target = target;

    View view;
    target.tv_remake_event = Utils.findRequiredViewAsType(source, R.id.tv_remake_event, "field 'tv_remake_event'", TextView.class);
    target.rc_remake_event = Utils.findRequiredViewAsType(source, R.id.rc_remake_event, "field 'rc_remake_event'", SwipeRecyclerView.class);
    target.csl_add_detail_main = Utils.findRequiredViewAsType(source, R.id.csl_add_detail_main, "field 'csl_add_detail_main'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_remake_event_back, "method 'onViewClicked'");
    // Kept here so that unbind can detach the listener, because the back icon itself is not stored
    // on the activity.
    viewIvRemakeEventBack = view;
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
    RemakeEventActivity target = this.target;
    // A null target means the bindings were already released, so a repeated unbind fails loudly
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_remake_event = null;
    target.rc_remake_event = null;
    target.csl_add_detail_main = null;

    viewIvRemakeEventBack.setOnClickListener(null);
    viewIvRemakeEventBack = null;
  }
}
