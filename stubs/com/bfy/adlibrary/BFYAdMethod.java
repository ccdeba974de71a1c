package com.bfy.adlibrary;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;

/**
 * Stand-in for the maker's ad library (com.bfy.adlibrary.BFYAdMethod, not served by any
 * registry). No ad SDK is present, so no ad is ever ready or shown: each show call ends through
 * the "failed" path of the callback passed (on the main looper), so the caller's own path after
 * an ad runs. Nothing here grants a reward.
 */
public class BFYAdMethod {

    public static final int ERROR_NO_AD = -1;

    private static boolean inited;

    public static void initAd(Context context, String appName, boolean isDebug, String adJson, boolean isFirst) {
        inited = true;
    }

    /** Ready once initAd ran; being ready, it still has no ad to show. */
    public static boolean isNotInitAd() {
        return !inited;
    }

    public static boolean isTTInit() {
        return inited;
    }

    public static void showFullScreenVideoAd(Activity activity, String adServer, String adJson, FullScreenVideoAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.error(false, "no ad available", ERROR_NO_AD));
    }

    public static void onDestroy() {
    }
}
