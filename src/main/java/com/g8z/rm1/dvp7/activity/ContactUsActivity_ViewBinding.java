/*
 * Connects a ContactUsActivity to its window. Three required TextViews are assigned to the
 * activity's fields, and the back arrow gets a debouncing listener that calls onViewClicked.
 * unbind() may be called once: it nulls the fields, removes the listener and drops the back arrow
 * reference.
 */
package com.g8z.rm1.dvp7.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

/**
 * Binder for the contact page: three text fields plus the back arrow routed to onViewClicked.
 */
public class ContactUsActivity_ViewBinding implements Unbinder {
  public ContactUsActivity target;

  /**
   * Kept only so unbind() can detach the back arrow's listener; the activity holds no field for
   * this view.
   */
  public View backView;

  @UiThread
  public ContactUsActivity_ViewBinding(ContactUsActivity target) {
    // Searches the decor view, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactUsActivity_ViewBinding(final ContactUsActivity target, View source) {
    this.target = target;

    View view;
    target.tv_contact_app_name = Utils.findRequiredViewAsType(source, R.id.tv_contact_app_name, "field 'tv_contact_app_name'", TextView.class);
    target.tv_contact_company = Utils.findRequiredViewAsType(source, R.id.tv_contact_company, "field 'tv_contact_company'", TextView.class);
    target.tv_contact_email = Utils.findRequiredViewAsType(source, R.id.tv_contact_email, "field 'tv_contact_email'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener lets only one click through until the current one is handled on the
    // main thread, so a double tap cannot call finish() twice.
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
    ContactUsActivity target = this.target;
    // A second unbind() throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_contact_app_name = null;
    target.tv_contact_company = null;
    target.tv_contact_email = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
