package com.g8z.rm1.dvp7.babyphoto.util;

import android.app.Activity;
import android.view.Gravity;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.utils.DialogCloseCallbackInterface;

import n.a.a.g;

public class BabyUtil {

    /**
     * The "are you sure" dialog shown when the user closes the birth-date dialog: leaving dismisses
     * it and reports through the callback (the caller then closes its own dialog); staying only
     * dismisses it.
     */
    public static void showBabyWLDialog(Activity activity, DialogCloseCallbackInterface callback) {
        g layer = g.a(activity);
        layer.b(R.layout.dialog_baby_wl);
        layer.a(0x99000000);
        layer.b(false);
        layer.d(Gravity.CENTER);
        layer.a(R.id.tv_wl_leave, (anyLayer, view) -> {
            anyLayer.a();
            callback.dialogCloseCallback();
        });
        layer.a(R.id.tv_wl_stay, (anyLayer, view) -> anyLayer.a());
        layer.d();
    }
}
