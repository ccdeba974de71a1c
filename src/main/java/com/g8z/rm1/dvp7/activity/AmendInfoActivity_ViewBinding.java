/*
 * Wires an AmendInfoActivity to its views. The constructor looks up eight views by id into the
 * activity's fields. It also keeps its own references to six clickable views and gives each one a
 * debouncing listener that forwards to target.onViewClicked, so that single method tells the
 * clicks apart by view id. unbind() undoes all of this exactly once: it clears the activity
 * fields, detaches the six listeners and drops its own references. A required id that is missing
 * or has a different widget type throws during binding, so the layout and this class must change
 * together.
 */
package com.g8z.rm1.dvp7.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

/**
 * Binds the profile form views and routes the six clickable rows and buttons to onViewClicked;
 * unbind() clears both.
 */
public class AmendInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind() sets it to null, and that null is how a second unbind() is
   * detected.
   */
  public AmendInfoActivity target;

  /**
   * These six fields keep the clickable views so unbind() can remove their listeners. Four of them
   * (the skip icon and the three input rows) have no field on the activity at all, so this is the
   * only reference to them.
   */
  public View btnCompleteView;

  public View ivSkipInputView;

  public View clsInputNameView;

  public View clsInputBirthView;

  public View clsInputSexView;

  public View llHeadInputView;

  /**
   * Searches the whole window's decor view for every id, so it must run after the activity's
   * content view has been set, or the required lookups throw.
   */
  @UiThread
  public AmendInfoActivity_ViewBinding(AmendInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for each id. The quoted strings are used only in the exception
   * message when a view is missing or has another type.
   */
  @UiThread
  public AmendInfoActivity_ViewBinding(final AmendInfoActivity target, View source) {
    this.target = target;

    View view;
    target.rl_my_head = Utils.findRequiredViewAsType(source, R.id.rl_my_head, "field 'rl_my_head'", RelativeLayout.class);
    target.tv_input_name = Utils.findRequiredViewAsType(source, R.id.tv_input_name, "field 'tv_input_name'", TextView.class);
    target.iv_my_head = Utils.findRequiredViewAsType(source, R.id.iv_my_head, "field 'iv_my_head'", ImageView.class);
    target.iv_default_head = Utils.findRequiredViewAsType(source, R.id.iv_default_head, "field 'iv_default_head'", ImageView.class);
    target.tv_input_birth = Utils.findRequiredViewAsType(source, R.id.tv_input_birth, "field 'tv_input_birth'", TextView.class);
    target.tv_input_sex = Utils.findRequiredViewAsType(source, R.id.tv_input_sex, "field 'tv_input_sex'", TextView.class);
    // btn_complete is both a field and a click target. It is found once as a plain View, cast for
    // the field, and that same instance gets the listener and is remembered for unbind().
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btn_complete' and method 'onViewClicked'");
    target.btn_complete = Utils.castView(view, R.id.btn_complete, "field 'btn_complete'", Button.class);
    btnCompleteView = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until the
    // current click has been handled on the main thread. A quick double tap therefore reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.csl_amend_bg = Utils.findRequiredViewAsType(source, R.id.csl_amend_bg, "field 'csl_amend_bg'", ConstraintLayout.class);
    // From here on, each view is looked up only for its click and gets no activity field;
    // onViewClicked receives it and can tell it apart only by its id.
    view = Utils.findRequiredView(source, R.id.iv_skip_input, "method 'onViewClicked'");
    ivSkipInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cls_input_name, "method 'onViewClicked'");
    clsInputNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cls_input_birth, "method 'onViewClicked'");
    clsInputBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cls_input_sex, "method 'onViewClicked'");
    clsInputSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_head_input, "method 'onViewClicked'");
    llHeadInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * May run only once, because a second call throws at the null check. After it runs, the
   * activity's eight view fields are null, so any later use of them throws NullPointerException.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before nulling the field, so the clearing below still reaches the
    // activity while any repeated call fails fast.
    AmendInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_my_head = null;
    target.tv_input_name = null;
    target.iv_my_head = null;
    target.iv_default_head = null;
    target.tv_input_birth = null;
    target.tv_input_sex = null;
    target.btn_complete = null;
    target.csl_amend_bg = null;

    // Removing each listener releases its anonymous class, which holds the activity through the
    // captured final target.
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
    ivSkipInputView.setOnClickListener(null);
    ivSkipInputView = null;
    clsInputNameView.setOnClickListener(null);
    clsInputNameView = null;
    clsInputBirthView.setOnClickListener(null);
    clsInputBirthView = null;
    clsInputSexView.setOnClickListener(null);
    clsInputSexView = null;
    llHeadInputView.setOnClickListener(null);
    llHeadInputView = null;
  }
}
