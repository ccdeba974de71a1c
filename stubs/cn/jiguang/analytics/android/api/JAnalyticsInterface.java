package cn.jiguang.analytics.android.api;

import android.content.Context;
import android.util.Log;

/** Stand-in for JAnalytics (not served by any registry): no analytics server, events are only logged. */
public class JAnalyticsInterface {

    public static void init(Context context) {
    }

    public static void onEvent(Context context, CountEvent event) {
        Log.d("JAnalyticsInterface", "event (not sent): " + event);
    }
}
