package cn.jiguang.api.utils;

import android.content.Context;

/** Stand-in for JCore's collection-consent switch (not served by any registry): keeps the flag. */
public class JCollectionAuth {

    private static boolean auth = true;

    public static void setAuth(Context context, boolean enable) {
        // Only stored here. In JCore, false stops data collection.
        auth = enable;
    }
}
