/*
 * Wires CustomActivity to its layout. The constructor finds each required view in the source tree,
 * stores it in the activity's matching field, and attaches debounced click listeners that all
 * forward to the activity's single onViewClicked(View) handler. The eight clickable views are also
 * kept in this object's own fields, so unbind can later detach their listeners. Binding has to
 * happen after the activity's layout is in place, because every lookup here is required. unbind
 * may run only once, and afterwards the activity's view fields are null.
 */
package com.g8z.rm1.dvp7.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

/**
 * Implements ButterKnife's Unbinder. The instance is the only handle for releasing these bindings,
 * so whoever creates it keeps it until teardown.
 */
public class CustomActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Setting it to null there marks the bindings as
   * cleared and makes a second unbind throw.
   */
  public CustomActivity target;

  /**
   * Every view that gets a click listener is kept here, apart from the activity fields, because
   * tv_custom_cancel has a listener but no field on the activity.
   */
  public View cateClickView;
  public View travelClickView;
  public View sportClickView;
  public View playClickView;
  public View studyClickView;
  public View otherClickView;
  public View completeClickView;
  public View cancelClickView;

  /**
   * Binds against the window's decor view, so any id in the whole window can be found. Calling
   * this before the layout is set makes the required lookups fail.
   */
  @UiThread
  public CustomActivity_ViewBinding(CustomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomActivity_ViewBinding(final CustomActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so the same found View is both cast into the typed activity
    // field and kept as a click view for unbind.
    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the id
    // is absent or the view has another class. A layout change therefore shows up at bind time,
    // not as a later null.
    target.et_input_name = Utils.findRequiredViewAsType(source, R.id.et_input_name, "field 'et_input_name'", EditText.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    // The plain lookup comes first so that one View can be cast into the LinearLayout field and
    // also receive the click listener.
    view = Utils.findRequiredView(source, R.id.ll_custom_cate, "field 'll_custom_cate' and method 'onViewClicked'");
    target.ll_custom_cate = Utils.castView(view, R.id.ll_custom_cate, "field 'll_custom_cate'", LinearLayout.class);
    cateClickView = view;
    // DebouncingOnClickListener drops a repeat click that arrives in quick succession, so a double
    // tap reaches onViewClicked once. The listener captures target, which is why unbind must
    // remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_custom_travel, "field 'll_custom_travel' and method 'onViewClicked'");
    target.ll_custom_travel = Utils.castView(view, R.id.ll_custom_travel, "field 'll_custom_travel'", LinearLayout.class);
    travelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_custom_sport, "field 'll_custom_sport' and method 'onViewClicked'");
    target.ll_custom_sport = Utils.castView(view, R.id.ll_custom_sport, "field 'll_custom_sport'", LinearLayout.class);
    sportClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_custom_play, "field 'll_custom_play' and method 'onViewClicked'");
    target.ll_custom_play = Utils.castView(view, R.id.ll_custom_play, "field 'll_custom_play'", LinearLayout.class);
    playClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_custom_study, "field 'll_custom_study' and method 'onViewClicked'");
    target.ll_custom_study = Utils.castView(view, R.id.ll_custom_study, "field 'll_custom_study'", LinearLayout.class);
    studyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_custom_other, "field 'll_custom_other' and method 'onViewClicked'");
    target.ll_custom_other = Utils.castView(view, R.id.ll_custom_other, "field 'll_custom_other'", LinearLayout.class);
    otherClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The six select icons get fields only and no listener, so unbind releases them in the field
    // section and not in the click-view section.
    target.iv_custom_select_cate = Utils.findRequiredViewAsType(source, R.id.iv_custom_select_cate, "field 'iv_custom_select_cate'", ImageView.class);
    target.iv_custom_select_travel = Utils.findRequiredViewAsType(source, R.id.iv_custom_select_travel, "field 'iv_custom_select_travel'", ImageView.class);
    target.iv_custom_select_sport = Utils.findRequiredViewAsType(source, R.id.iv_custom_select_sport, "field 'iv_custom_select_sport'", ImageView.class);
    target.iv_custom_select_play = Utils.findRequiredViewAsType(source, R.id.iv_custom_select_play, "field 'iv_custom_select_play'", ImageView.class);
    target.iv_custom_select_study = Utils.findRequiredViewAsType(source, R.id.iv_custom_select_study, "field 'iv_custom_select_study'", ImageView.class);
    target.iv_custom_select_other = Utils.findRequiredViewAsType(source, R.id.iv_custom_select_other, "field 'iv_custom_select_other'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_custom_complete, "field 'btn_custom_complete' and method 'onViewClicked'");
    target.btn_custom_complete = Utils.castView(view, R.id.btn_custom_complete, "field 'btn_custom_complete'", TextView.class);
    completeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for its click only. The activity has no field for this view, so cancelClickView is its
    // sole reference here.
    view = Utils.findRequiredView(source, R.id.tv_custom_cancel, "method 'onViewClicked'");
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
    CustomActivity target = this.target;
    // Guards against a double unbind. The first call nulls this.target, so a second call throws
    // instead of reaching the click views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the view tree be collected even if the activity object
    // lives on.
    target.et_input_name = null;
    target.tv_count = null;
    target.ll_custom_cate = null;
    target.ll_custom_travel = null;
    target.ll_custom_sport = null;
    target.ll_custom_play = null;
    target.ll_custom_study = null;
    target.ll_custom_other = null;
    target.iv_custom_select_cate = null;
    target.iv_custom_select_travel = null;
    target.iv_custom_select_sport = null;
    target.iv_custom_select_play = null;
    target.iv_custom_select_study = null;
    target.iv_custom_select_other = null;
    target.btn_custom_complete = null;

    // Removing each listener drops the view's hold on the activity through the captured target.
    // The order of these pairs does not matter.
    cateClickView.setOnClickListener(null);
    cateClickView = null;
    travelClickView.setOnClickListener(null);
    travelClickView = null;
    sportClickView.setOnClickListener(null);
    sportClickView = null;
    playClickView.setOnClickListener(null);
    playClickView = null;
    studyClickView.setOnClickListener(null);
    studyClickView = null;
    otherClickView.setOnClickListener(null);
    otherClickView = null;
    completeClickView.setOnClickListener(null);
    completeClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
  }
}
