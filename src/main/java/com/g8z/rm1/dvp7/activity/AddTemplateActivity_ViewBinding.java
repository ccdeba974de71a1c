/*
 * Finds the template list and the add button by id and stores them in the activity's fields. It
 * attaches a debounced listener to the back view that calls onViewClicked. unbind() nulls those
 * fields, removes the listener, and throws if called a second time.
 */
package com.g8z.rm1.dvp7.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

/**
 * Binds the template list and the add button, and routes the back button to onViewClicked.
 */
public class AddTemplateActivity_ViewBinding implements Unbinder {
  public AddTemplateActivity target;

  /**
   * The activity has no field for the back view, so this is the only reference to it, kept so
   * unbind() can remove the listener.
   */
  public View tvAddTemplateBackView;

  @UiThread
  public AddTemplateActivity_ViewBinding(AddTemplateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTemplateActivity_ViewBinding(final AddTemplateActivity target, View source) {
    this.target = target;

    View view;
    target.rc_add_template = Utils.findRequiredViewAsType(source, R.id.rc_add_template, "field 'rc_add_template'", RecyclerView.class);
    target.btn_add_template = Utils.findRequiredViewAsType(source, R.id.btn_add_template, "field 'btn_add_template'", Button.class);
    // This view is bound for the click method alone, so the description names only the method.
    // That text appears in the exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_add_template_back, "method 'onViewClicked'");
    tvAddTemplateBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddTemplateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_add_template = null;
    target.btn_add_template = null;

    tvAddTemplateBackView.setOnClickListener(null);
    tvAddTemplateBackView = null;
  }
}
