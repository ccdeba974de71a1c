/*
 * Handles JPush broadcasts by switching on the intent action. Registration, custom-message,
 * rich-push and connection events are only logged, and a received notification sets
 * App.appNotifyType to 88. An opened notification stores its title, url and go values in
 * PreferenceUtil and then starts SplashActivity or BrowserUrlActivity. BrowserUrlActivity reads
 * notifyUrl and notifyGo back from preferences when its intent has no "url" extra, so these writes
 * come before the launch. printBundle builds the log text for every broadcast before any branch
 * runs.
 */
package com.g8z.rm1.dvp7.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.helper.Logger;

import com.g8z.rm1.dvp7.activity.SplashActivity;
import com.g8z.rm1.dvp7.application.App;
import com.g8z.rm1.dvp7.push.activity.BrowserUrlActivity;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    public static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null extras bundle makes printBundle throw before any branch runs. The outer catch
        // prints it and the broadcast is dropped.
        try {
            Bundle bundle = intent.getExtras();
            Logger.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(context, bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                // Only this branch sets 88; the opened branch later overwrites appNotifyType with
                // 1 or 2.
                App.appNotifyType = 88;
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.d("hhc", "用户点击打开了极光通知");
                String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
                // Titles longer than four characters keep their first five, e.g. "Sale today"
                // becomes "Sale ", and a five-character title passes through whole. A null or
                // empty title leaves the stored notifyTitle as it was.
                if(title != null && title.length()>4){
                    title = title.substring(0,5);
                }
                if(title != null && !title.equals("")){
                    PreferenceUtil.put("notifyTitle",title);
                }
                // This is the value for an open with no url; it becomes 2 below when the extras
                // carry one.
                App.appNotifyType = 1;
                String url = "";
                String go = "";
                // If the EXTRA JSON is malformed, url and go stay empty and control still reaches
                // the SplashActivity launch instead of leaving the handler.
                try {
                    String extrasStr=bundle.getString("cn.jpush.android.EXTRA");
                    if(extrasStr!=null&&!extrasStr.equals("")){
                        JSONObject json = new JSONObject(extrasStr);
                        url = json.optString("url");
                        if(!url.equals("")){
                            PreferenceUtil.put("notifyUrl",url);
                        }
                        // The test runs on the raw JSON text, so any key or value containing "go"
                        // triggers the lookup. optString then returns "" if there is no "go" key,
                        // e.g. {"url":"x","logo":"y"} gives go "".
                        if(extrasStr.contains("go")){
                            go = json.optString("go");
                        }
                        // notifyGo is written even when empty, replacing an earlier value, while
                        // notifyUrl is overwritten only by a non-empty url.
                        PreferenceUtil.put("notifyGo",go);
                        PreferenceUtil.put("isLocalNotify",false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // With a url, "appBrowser" goes to SplashActivity with type 1. Every other go
                // value, including "", opens BrowserUrlActivity with type 2.
                if(!url.equals("")){
                    App.appNotifyType = 2;
                    Intent mainIntent;
                    if(go.equals("appBrowser")){
                        App.appNotifyType = 1;
                        mainIntent = new Intent(context, SplashActivity.class);
                    }else if(go.equals("systemBrowser")){
                        mainIntent = new Intent(context, BrowserUrlActivity.class);
                    }else if(go.equals("alipay")){
                        mainIntent = new Intent(context, BrowserUrlActivity.class);
                    }else if(go.equals("weChat")){
                        mainIntent = new Intent(context, BrowserUrlActivity.class);
                    }else {
                        mainIntent = new Intent(context, BrowserUrlActivity.class);
                    }
                    // The whole JPush extras bundle is forwarded. NEW_TASK is required to start an
                    // activity from a receiver's non-activity context.
                    mainIntent.putExtras(bundle);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(mainIntent);
                }else{
                    Intent mainIntent = new Intent(context,SplashActivity.class);
                    mainIntent.putExtras(bundle);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(mainIntent);
                }
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Logger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 打印所有的 intent extra 数据
    public static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it =  json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Logger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    private void processCustomMessage(Context context, Bundle bundle) {
    }
}
