package com.bafenyi.zh.bafenyilib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bafenyi.zh.bafenyilib.util.Enum;

/**
 * Stand-in for the maker SDK's entry points (com.bafenyi.zh.bafenyilib.BFYMethod, not served by
 * any registry). It reaches no server: the update check answers "none" through the listener, the
 * SDK's web pages (agreement, privacy, more apps, feedback) cannot be fetched, so openUrl says so
 * in a toast and opens nothing, and reporting is a no-op. Share and score use the platform
 * (a plain ACTION_SEND chooser, the store's market:// page).
 */
public class BFYMethod {

    private static final String TAG = "BFYMethod";
    private static boolean phoneState;

    /** No review server: the app is never in the store-review state. */
    public static boolean isReviewState() {
        return false;
    }

    /**
     * Ads are on for the app, as the store build has them; the ad stand-in (BFYAdMethod) has no ad
     * to show, so each ad screen ends through its callback.
     */
    public static boolean isShowAdState() {
        return true;
    }

    public static void setPhoneState(boolean state) {
        phoneState = state;
    }

    public static void report(Context context, String info) {
        Log.i(TAG, "report: no server, nothing sent");
    }

    public static void openUrl(Activity activity, Enum.UrlType urlType) {
        Log.i(TAG, "openUrl " + urlType + ": no server, nothing opened");
        Toast.makeText(activity, "网络页面暂不可用", Toast.LENGTH_SHORT).show();
    }

    /** No more-apps list can be fetched, so the entry is hidden. */
    public static void setShowMoreApp(View view) {
        view.setVisibility(View.GONE);
    }

    public static void getUpdateType(boolean showToast, boolean isAbout, BFYMethodListener.GetUpdateResult result) {
        new Handler(Looper.getMainLooper()).post(() -> result.onResult(Enum.ShowUpdateType.ShowUpdateTypeNone));
    }

    /** No newer apk is known; nothing is downloaded. */
    public static void updateApk(Context context) {
        Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
    }

    public static void share(Context context) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, context.getApplicationInfo().loadLabel(context.getPackageManager()).toString());
        Intent chooser = Intent.createChooser(send, "分享");
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    public static void score(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "未找到应用市场", Toast.LENGTH_SHORT).show();
        }
    }

    /** The SDK's own version, read from its dependency line in the list given (e.g. "...Sdk_cn:2.9.3'"). */
    public static String getRelyVersion(String[] relyVersion) {
        for (String line : relyVersion) {
            int i = line.indexOf("Android_BafenyiSdk_cn:");
            if (i >= 0) {
                return line.substring(i + "Android_BafenyiSdk_cn:".length()).replace("'", "").trim();
            }
        }
        return "";
    }
}
