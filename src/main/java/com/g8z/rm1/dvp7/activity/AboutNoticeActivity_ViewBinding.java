/*
 * Looks up AboutNoticeActivity's three text views by id and wires the back icon to onViewClicked
 * through a debouncing listener. unbind clears the fields and that listener, and it can run only
 * once.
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

public class AboutNoticeActivity_ViewBinding implements Unbinder {
  public AboutNoticeActivity target;

  /**
   * The back view is held here only so unbind can detach its listener; the activity has no field
   * for it.
   */
  public View backView;

  @UiThread
  public AboutNoticeActivity_ViewBinding(AboutNoticeActivity target) {
    // The one-argument form searches the whole decor view, so each id must be present in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutNoticeActivity_ViewBinding(final AboutNoticeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws right away, with the quoted field description in the
    // message.
    target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", TextView.class);
    target.tv_disclaimer = Utils.findRequiredViewAsType(source, R.id.tv_disclaimer, "field 'tv_disclaimer'", TextView.class);
    target.tv_email_1 = Utils.findRequiredViewAsType(source, R.id.tv_email_1, "field 'tv_email_1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * After target is nulled, any later call throws. That keeps the fields and listener from being
   * cleared twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    AboutNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_company_name = null;
    target.tv_disclaimer = null;
    target.tv_email_1 = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
