package com.g8z.rm1.dvp7.babyphoto.util;

import android.app.Activity;
import android.view.Gravity;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.utils.DialogCloseCallbackInterface;

import per.goweii.anylayer.AnyLayer;

public class BabyUtil {

    /**
     * The "are you sure" dialog shown when the user closes the birth-date dialog: leaving dismisses
     * it and reports through the callback (the caller then closes its own dialog); staying only
     * dismisses it.
     */
    public static void showBabyWLDialog(Activity activity, DialogCloseCallbackInterface callback) {
        AnyLayer layer = AnyLayer.with(activity);
        layer.contentView(R.layout.dialog_baby_wl);
        layer.backgroundColorInt(0x99000000);
        // Tapping outside does nothing, so the user has to choose leave or stay.
        layer.cancelableOnTouchOutside(false);
        layer.gravity(Gravity.CENTER);
        layer.onClick(R.id.tv_wl_leave, (anyLayer, view) -> {
            // The dialog is dismissed before the callback, so it is gone before the caller closes
            // its own dialog.
            anyLayer.dismiss();
            callback.dialogCloseCallback();
        });
        layer.onClick(R.id.tv_wl_stay, (anyLayer, view) -> anyLayer.dismiss());
        layer.show();
    }
}
