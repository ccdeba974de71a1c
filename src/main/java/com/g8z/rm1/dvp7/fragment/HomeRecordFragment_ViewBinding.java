/*
 * Connects a HomeRecordFragment to its inflated layout. The constructor looks up four views by id,
 * stores them in the fragment's fields and routes clicks on the two text views to the fragment's
 * onViewClicked. unbind undoes all of that, and it may run only once per binding.
 */
package com.g8z.rm1.dvp7.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

public class HomeRecordFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, where a null value marks the bindings as already
   * released.
   */
  public HomeRecordFragment target;

  /**
   * Keeps the card view so unbind can still remove its click listener after it has nulled the
   * fragment's field.
   */
  public View tvCardView;

  public View tvRemakeView;

  @UiThread
  public HomeRecordFragment_ViewBinding(final HomeRecordFragment target, View source) {
    this.target = target;

    target.vp_home = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'vp_home'", ViewPager.class);
    target.iv_vp_bg = Utils.findRequiredViewAsType(source, R.id.iv_vp_bg, "field 'iv_vp_bg'", ConstraintLayout.class);
    View view;
    // The view is looked up once as a plain View and then cast for the field, so the typed field
    // and the clicked view are the same instance.
    view = Utils.findRequiredView(source, R.id.tv_card, "field 'tv_card' and method 'onViewClicked'");
    target.tv_card = Utils.castView(view, R.id.tv_card, "field 'tv_card'", TextView.class);
    tvCardView = view;
    // Both listeners forward to the same onViewClicked, so the fragment must tell the card from
    // the remake view by p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remake, "field 'tv_remake' and method 'onViewClicked'");
    target.tv_remake = Utils.castView(view, R.id.tv_remake, "field 'tv_remake'", TextView.class);
    tvRemakeView = view;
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
    HomeRecordFragment target = this.target;
    // Clearing target right after this check is what makes a second call fail here instead of
    // touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_home = null;
    target.iv_vp_bg = null;
    target.tv_card = null;
    target.tv_remake = null;

    tvCardView.setOnClickListener(null);
    tvCardView = null;
    tvRemakeView.setOnClickListener(null);
    tvRemakeView = null;
  }
}
