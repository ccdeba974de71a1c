/*
 * Binds views from HomeEventFragment's layout into the fragment's fields and sends clicks on seven
 * of them to its onViewClicked. Constructing the binding looks up every view, assigns fields and
 * installs debounced listeners. It keeps each clickable view in a field of its own so the listener
 * can be removed later. unbind reverses this once: it nulls the target's fields, detaches each
 * listener and drops its own references.
 */
package com.g8z.rm1.dvp7.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

public class HomeEventFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment being bound; null after unbind, which is what makes a second unbind throw.
   */
  public HomeEventFragment target;

  /**
   * The View fields below exist only so unbind can remove the listeners set on those views; for
   * ids that also have a target field, both point at the same object.
   */
  public View changeListView;

  public View albumMemoryView;

  public View homeRemakeView;

  public View muBanView;

  public View intoProView;

  public View homeTitleView;

  public View homeFragmentView;

  @UiThread
  public HomeEventFragment_ViewBinding(final HomeEventFragment target, View source) {
    this.target = target;

    View view;
    // The two RecyclerViews receive no listener, so unbind only clears their fields.
    target.rc_card_list = Utils.findRequiredViewAsType(source, R.id.rc_card_list, "field 'rc_card_list'", RecyclerView.class);
    target.rc_vertical_list = Utils.findRequiredViewAsType(source, R.id.rc_vertical_list, "field 'rc_vertical_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_change_list, "field 'iv_change_list' and method 'onViewClicked'");
    // castView throws if the view found for this id is not an ImageView, so a layout type change
    // shows up here.
    target.iv_change_list = Utils.castView(view, R.id.iv_change_list, "field 'iv_change_list'", ImageView.class);
    changeListView = view;
    // DebouncingOnClickListener discards a click arriving while a previous one is still being
    // handled. All seven listeners call the same onViewClicked, so that method has to switch on
    // the view or its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_home_name = Utils.findRequiredViewAsType(source, R.id.tv_home_name, "field 'tv_home_name'", TextView.class);
    target.tv_home_birth = Utils.findRequiredViewAsType(source, R.id.tv_home_birth, "field 'tv_home_birth'", TextView.class);
    target.iv_home_default_head = Utils.findRequiredViewAsType(source, R.id.iv_home_default_head, "field 'iv_home_default_head'", ImageView.class);
    // rl_home_head is typed as RelativeLayout; a layout using another container for this id would
    // fail this cast.
    target.rl_home_head = Utils.findRequiredViewAsType(source, R.id.rl_home_head, "field 'rl_home_head'", RelativeLayout.class);
    target.iv_home_head = Utils.findRequiredViewAsType(source, R.id.iv_home_head, "field 'iv_home_head'", ImageView.class);
    target.csl_home_top = Utils.findRequiredViewAsType(source, R.id.csl_home_top, "field 'csl_home_top'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_album_memory, "field 'tv_album_memory' and method 'onViewClicked'");
    target.tv_album_memory = Utils.castView(view, R.id.tv_album_memory, "field 'tv_album_memory'", TextView.class);
    albumMemoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_remake, "field 'tv_home_remake' and method 'onViewClicked'");
    target.tv_home_remake = Utils.castView(view, R.id.tv_home_remake, "field 'tv_home_remake'", TextView.class);
    homeRemakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_home_go = Utils.findRequiredViewAsType(source, R.id.iv_home_go, "field 'iv_home_go'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_mu_ban, "field 'tv_mu_ban' and method 'onViewClicked'");
    target.tv_mu_ban = Utils.castView(view, R.id.tv_mu_ban, "field 'tv_mu_ban'", TextView.class);
    muBanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_home_show_add = Utils.findRequiredViewAsType(source, R.id.iv_home_show_add, "field 'iv_home_show_add'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cl_into_pro, "field 'cl_into_pro' and method 'onViewClicked'");
    target.cl_into_pro = Utils.castView(view, R.id.cl_into_pro, "field 'cl_into_pro'", ConstraintLayout.class);
    intoProView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ll_home_title and cl_home_fragment are bound for clicks only and have no field in the
    // fragment, so these View fields are the only references kept to them.
    view = Utils.findRequiredView(source, R.id.ll_home_title, "method 'onViewClicked'");
    homeTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_home_fragment, "method 'onViewClicked'");
    homeFragmentView = view;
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
    HomeEventFragment target = this.target;
    // A second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means that once this check has passed, any later unbind call is
    // rejected.
    this.target = null;

    target.rc_card_list = null;
    target.rc_vertical_list = null;
    target.iv_change_list = null;
    target.tv_home_name = null;
    target.tv_home_birth = null;
    target.iv_home_default_head = null;
    target.rl_home_head = null;
    target.iv_home_head = null;
    target.csl_home_top = null;
    target.tv_album_memory = null;
    target.tv_home_remake = null;
    target.iv_home_go = null;
    target.tv_mu_ban = null;
    target.iv_home_show_add = null;
    target.cl_into_pro = null;

    // Each anonymous listener captured target; removing them stops the views from keeping the
    // fragment reachable after unbind.
    changeListView.setOnClickListener(null);
    changeListView = null;
    albumMemoryView.setOnClickListener(null);
    albumMemoryView = null;
    homeRemakeView.setOnClickListener(null);
    homeRemakeView = null;
    muBanView.setOnClickListener(null);
    muBanView = null;
    intoProView.setOnClickListener(null);
    intoProView = null;
    homeTitleView.setOnClickListener(null);
    homeTitleView = null;
    homeFragmentView.setOnClickListener(null);
    homeFragmentView = null;
  }
}
