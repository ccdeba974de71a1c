package com.bafenyi.zh.bafenyilib.request;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the maker SDK's server requests (not served by any registry). It reaches no
 * server: each request answers failure through the listener, on the main looper.
 */
public class BFYRequest {

    public static void getMoreAppPic(BFYRequestListener.getMoreAppPicResult listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(false, null));
    }
}
