/*
 * Binds AllPhotoActivity's views in the ButterKnife way. The constructor finds each view under a
 * root view, stores it in the activity's fields, and sends clicks on the title text, its arrow and
 * the cancel button to onViewClicked through debouncing listeners. The clicked views are kept here
 * so unbind can detach their listeners and clear the activity's fields.
 */
package com.g8z.rm1.dvp7.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

public class AllPhotoActivity_ViewBinding implements Unbinder {
    public AllPhotoActivity target;

    public View tvGetTitleView;
    public View ivGetTitleView;
    public View viewCancel;

    @UiThread
    public AllPhotoActivity_ViewBinding(AllPhotoActivity target) {
        // Uses the window's decor view as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllPhotoActivity_ViewBinding(final AllPhotoActivity target, View source) {
        this.target = target;

        // ButterKnife's findRequired helpers throw with the given description when the id is
        // missing or of the wrong type.
        target.rc_all_photo = Utils.findRequiredViewAsType(source, R.id.rc_all_photo, "field 'rc_all_photo'", RecyclerView.class);
        View viewSource = Utils.findRequiredView(source, R.id.tv_get_title, "field 'tv_get_title' and method 'onViewClicked'");
        target.tv_get_title = Utils.castView(viewSource, R.id.tv_get_title, "field 'tv_get_title'", TextView.class);
        tvGetTitleView = viewSource;
        // A debouncing listener suppresses rapid repeat clicks before calling onViewClicked.
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewSource = Utils.findRequiredView(source, R.id.iv_get_title, "field 'iv_get_title' and method 'onViewClicked'");
        target.iv_get_title = Utils.castView(viewSource, R.id.iv_get_title, "field 'iv_get_title'", ImageView.class);
        ivGetTitleView = viewSource;
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ban_click = Utils.findRequiredViewAsType(source, R.id.ban_click, "field 'ban_click'", ConstraintLayout.class);
        // The cancel button has no field in the activity; only its listener is bound, and the view
        // is kept for unbind.
        viewSource = Utils.findRequiredView(source, R.id.tv_all_cancel, "method 'onViewClicked'");
        viewCancel = viewSource;
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AllPhotoActivity target = this.target;
        // A second unbind throws, since the first clears target.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        // Nulls the activity's view fields, which is why AllPhotoActivity null-checks ban_click
        // before use.
        target.rc_all_photo = null;
        target.tv_get_title = null;
        target.iv_get_title = null;
        target.ban_click = null;

        tvGetTitleView.setOnClickListener(null);
        tvGetTitleView = null;
        ivGetTitleView.setOnClickListener(null);
        ivGetTitleView = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
