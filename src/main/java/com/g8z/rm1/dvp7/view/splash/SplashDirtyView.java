package com.g8z.rm1.dvp7.view.splash;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The layer of the splash art between its background and its logo. The art itself is the two
 * images the splash screens set; this layer adds nothing drawn of its own.
 */
public class SplashDirtyView extends View {

    /**
     * Only constructors are needed. Inflation from a layout uses the (context, attrs) one, so that
     * one must stay.
     */
    public SplashDirtyView(Context context) {
        super(context);
    }

    public SplashDirtyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SplashDirtyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
