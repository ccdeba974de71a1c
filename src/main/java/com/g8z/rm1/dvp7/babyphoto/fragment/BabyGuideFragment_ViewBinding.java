/*
 * Looks up BabyGuideFragment's three views by id and stores them in its fields, throwing if any is
 * missing or of another type. unbind clears them once and throws if called again.
 */
package com.g8z.rm1.dvp7.babyphoto.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

public class BabyGuideFragment_ViewBinding implements Unbinder {
    public BabyGuideFragment target;

    @UiThread
    public BabyGuideFragment_ViewBinding(BabyGuideFragment target, View source) {
        this.target = target;

        target.iv_make = Utils.findRequiredViewAsType(source, R.id.iv_make, "field 'iv_make'", ImageView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.sv_guide = Utils.findRequiredViewAsType(source, R.id.sv_guide, "field 'sv_guide'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BabyGuideFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // A null sv_guide is what makes the guide's scroll runnable stop reposting.
        target.iv_make = null;
        target.iv_back = null;
        target.sv_guide = null;
    }
}
