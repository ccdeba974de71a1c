/*
 * Sends count events to JAnalytics, using the App instance as context, and logs each event id
 * under the tag adfwz.
 */
package com.g8z.rm1.dvp7.utils;

import android.util.Log;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.g8z.rm1.dvp7.application.App;

import java.util.HashMap;
import java.util.Map;

public class JPushUtil {
   /**
    * Returns quietly for a null id; otherwise the event carries one extra pair whose key and value
    * are both the event id.
    */
   public static void jPushAnalyze(String eventId) {
        if (eventId==null){
            return;
        }
        CountEvent countEvent = new CountEvent(eventId);

        countEvent.addKeyValue(eventId,eventId);
        JAnalyticsInterface.onEvent(App.getInstance(), countEvent);
        Log.e("adfwz",eventId);
    }

    /**
     * Sends one extra pair, key mapped to eventLabel. Exceptions are printed and swallowed, and
     * the event is logged either way.
     */
    public static void jPushAnalyze(String eventId,String key,String eventLabel) {
        try {
            Map<String, String> map= new HashMap<>();
            map.put(key, eventLabel);
            CountEvent countEvent = new CountEvent(eventId);
            countEvent.addExtMap(map);
            JAnalyticsInterface.onEvent(App.getInstance(), countEvent);
        }catch (Exception e){
            e.printStackTrace();
        }
        Log.e("adfwz",eventId);
    }

}
