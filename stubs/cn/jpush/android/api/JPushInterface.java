package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the JPush SDK's JPushInterface (not served by any registry): there is no push
 * server, so init registers nothing and open reports are not sent.
 */
public class JPushInterface {

    public static void init(Context context) {
    }

    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSdk) {
    }
}
