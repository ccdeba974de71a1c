/*
 * Connects BabyFragment's annotated fields and its click handler to the inflated layout. The
 * constructor looks up each id in source and stores the typed views in the fragment's public
 * fields. It gives seven clickable views a DebouncingOnClickListener that forwards to
 * onViewClicked. These clickable views are also kept here so unbind can detach their listeners.
 * unbind may run once: it nulls the fragment's view fields and every stored click view.
 */
package com.g8z.rm1.dvp7.babyphoto.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;
import com.google.android.material.appbar.AppBarLayout;

public class BabyFragment_ViewBinding implements Unbinder {
    /**
     * Stays non-null from construction until unbind; its nullness is how a second unbind is
     * detected.
     */
    public BabyFragment target;

    /**
     * These are kept only so unbind can remove the click listeners. iv_back, iv_edit, iv_share,
     * cl_baby_info and iv_add_photo have no field in the fragment, so this is their only
     * reference.
     */
    public View toolbarView;
    public View clAddPhotoView;
    public View ivBackView;
    public View ivEditView;
    public View ivShareView;
    public View clBabyInfoView;
    public View ivAddPhotoView;

    @UiThread
    public BabyFragment_ViewBinding(BabyFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the
        // id is missing or the view has another type, so a layout change that breaks this fails at
        // bind time.
        target.cl_top = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'cl_top'", ImageView.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        View view;
        // The toolbar and cl_add_photo are both fields and click targets, so each is found as a
        // plain View, cast into the field, then given a listener.
        view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onViewClicked'");
        target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        toolbarView = view;
        // The debouncing listener drops clicks that arrive before a previous click's re-enable has
        // run on the main thread. The fragment's own 500 ms guard adds a longer window on top of
        // this.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_add_photo, "field 'cl_add_photo' and method 'onViewClicked'");
        target.cl_add_photo = Utils.castView(view, R.id.cl_add_photo, "field 'cl_add_photo'", ConstraintLayout.class);
        clAddPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_name_2 = Utils.findRequiredViewAsType(source, R.id.tv_name_2, "field 'tv_name_2'", TextView.class);
        target.tv_birth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tv_birth'", TextView.class);
        target.tv_birth_2 = Utils.findRequiredViewAsType(source, R.id.tv_birth_2, "field 'tv_birth_2'", TextView.class);
        target.tv_birth_tips = Utils.findRequiredViewAsType(source, R.id.tv_birth_tips, "field 'tv_birth_tips'", TextView.class);
        target.iv_home_head = Utils.findRequiredViewAsType(source, R.id.iv_home_head, "field 'iv_home_head'", ImageView.class);
        target.iv_baby_photo_2 = Utils.findRequiredViewAsType(source, R.id.iv_baby_photo_2, "field 'iv_baby_photo_2'", ImageView.class);
        target.rc_baby_photo = Utils.findRequiredViewAsType(source, R.id.rc_baby_photo, "field 'rc_baby_photo'", RecyclerView.class);
        // For click-only views the description names just the method; it is the text used in the
        // error if the id is missing.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_edit, "method 'onViewClicked'");
        ivEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
        ivShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_baby_info, "method 'onViewClicked'");
        clBabyInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add_photo, "method 'onViewClicked'");
        ivAddPhotoView = view;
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
        BabyFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the old view hierarchy. The
        // cl_add_photo null check in the fragment's offset listener relies on this.
        target.cl_top = null;
        target.appbar = null;
        target.toolbar = null;
        target.cl_add_photo = null;
        target.tv_name = null;
        target.tv_name_2 = null;
        target.tv_birth = null;
        target.tv_birth_2 = null;
        target.tv_birth_tips = null;
        target.iv_home_head = null;
        target.iv_baby_photo_2 = null;
        target.rc_baby_photo = null;

        // Listeners are removed before the references are dropped, so the old views stop holding
        // callbacks into the fragment.
        toolbarView.setOnClickListener(null);
        toolbarView = null;
        clAddPhotoView.setOnClickListener(null);
        clAddPhotoView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivEditView.setOnClickListener(null);
        ivEditView = null;
        ivShareView.setOnClickListener(null);
        ivShareView = null;
        clBabyInfoView.setOnClickListener(null);
        clBabyInfoView = null;
        ivAddPhotoView.setOnClickListener(null);
        ivAddPhotoView = null;
    }
}
