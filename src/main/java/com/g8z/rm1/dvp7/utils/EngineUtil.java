/*
 * Reports an action to a remote monitor service in two asynchronous HTTP steps.
 * getOceanEngineParam gathers the Android ID, an IMEI or its fallback, the MAC address and a
 * stored oaid on a new thread, then sends them with a stored app id as query parameters of a GET
 * request. When the reply parses to code 1000 with a data object, oceanEngineResult calls that
 * object's callback_url with event_type appended. Both requests run through OkHttp and only log
 * their outcome, so nothing is returned to the caller. MD5 is used here only to log hashes of the
 * identifiers.
 */
package com.g8z.rm1.dvp7.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.bafenyi.zh.bafenyilib.util.MacMethod;
import com.blankj.utilcode.util.SPStaticUtils;
import com.g8z.rm1.dvp7.bean.EngineBean;
import com.g8z.rm1.dvp7.bean.EngineData;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.security.MessageDigest;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class EngineUtil {

    /**
     * Returns the lower-case hex MD5 of key, always 32 characters since each of the 16 digest
     * bytes gives two digits. Each char is cast to its low 8 bits before hashing, so for
     * non-Latin-1 text the result differs from hashing UTF-8 bytes. Returns an empty string if the
     * MD5 algorithm is unavailable.
     */
    public static String MD5(String key) {
        char[] charArray;
        byte[] byteArray;
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        charArray = key.toCharArray();
        byteArray = new byte[charArray.length];
        for (int i = 0; i < charArray.length; i++) byteArray[i] = (byte) charArray[i];
        byte[] md5Bytes = md5.digest(byteArray);
        StringBuilder hexValue = new StringBuilder();
        for (int i = 0; i < md5Bytes.length; i++) {
            int val = md5Bytes[i] & 0xff;
            // Pads single-digit bytes, e.g. 0x0a becomes 0a rather than a, so every byte keeps
            // exactly two digits.
            if (val < 16) hexValue.append("0");
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString();
    }


    @SuppressLint("HardwareIds")
    public static void getOceanEngineParam(Context mContext,int action_type) {
        // All identifier reads and the request setup run on this new thread, and the method
        // returns at once; mContext is used from that thread.
        new Thread(() -> {
            String androidId = Settings.System.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);

            String IMEI = "";
            // Above P (API 28) the Android ID stands in for the IMEI; from M (23) up to P the
            // device ID is read only when READ_PHONE_STATE is granted, otherwise the Android ID is
            // used; below M the IMEI stays empty.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                IMEI = Settings.System.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    TelephonyManager tMgr = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
                    if (mContext.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                        IMEI = Settings.System.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);

                    } else {
                        try {
                            IMEI = tMgr.getDeviceId();
                        } catch (Exception e) {
                            IMEI = "";
                        }
                    }
                }
            }
            // The settings lookup and getDeviceId can return null; an empty string keeps the text
            // null out of the URL and the hash below.
            if (IMEI == null)
                IMEI = "";

            String macId = MacMethod.getMac(mContext);
            Log.i("222fff11", "deviceId: " + androidId);
            Log.i("222fff11", "imei: " + IMEI);
            Log.i("222fff11", "macId: " + macId);
            // Upper-cases and strips colons, e.g. aa:bb:cc becomes AABBCC; this form is only
            // logged and hashed, while the raw macId is what gets sent.
            String formattedMacId = macId.toUpperCase().replaceAll(":", "");
            Log.i("222fff11", "macId2: " + formattedMacId);
            Log.i("222fff11", "macId-md5: " + MD5(formattedMacId));
            Log.i("222fff11", "imei-md5: " + MD5(IMEI));
            Log.i("222fff11", "deviceId-md5: " + MD5(androidId));
            OkHttpClient client = new OkHttpClient();
            // This url is only logged; the request below builds its own URL, which also carries
            // appId.
            String url = "https://support.appvendor.example/app/comm/monitor/info?deviceId="
                    + androidId + "&IMEI=" + IMEI + "&MacId=" + macId +"&oaid=" + SPStaticUtils.getString("aoid_", "");
            Log.e("222fff11", "url= " + url);
            String AppId=PreferenceUtil.getString("myAppId","");
            Log.e("222fff11", "appId= " + AppId);
            Request.Builder builder = new Request.Builder();
            // The oaid comes from the preference key aoid_ and the app id from myAppId; a missing
            // value is sent as an empty parameter.
            builder.url("https://support.appvendor.example/app/comm/monitor/info?deviceId=" + androidId + "&appId=" + AppId + "&IMEI=" + IMEI + "&MacId=" + macId+ "&oaid=" + SPStaticUtils.getString("aoid_", ""));
            builder.get();
            client.newCall(builder.build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.i("222fff11", "获取参数错误: " + e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    // Reads the whole body as a string. Every failed check below (a body that is
                    // not JSON included) only logs and returns, so no callback is sent.
                    String result = response.body().string();
                    Log.i("222fff11", "获取参数成功: " + result);

                    if (TextUtils.isEmpty(result)) {
                        Log.i("222fff11", "1111: ");
                        return;
                    }
                    EngineBean bean;
                    try {
                        bean = new Gson().fromJson(result, EngineBean.class);
                    } catch (JsonSyntaxException e) {
                        bean = null;
                    }
                    if (bean == null) {
                        Log.i("222fff11", "222: ");
                        return;
                    }
                    // Only code 1000 counts as success; any other code logs the code with its
                    // message and stops.
                    if (bean.code != 1000) {
                        Log.i("222fff11", "333: " + bean.code + "  " + bean.message);
                        return;
                    }
                    if (null == bean.data) {
                        Log.i("222fff11", "444: ");
                        return;
                    }
                    // The action_type given to the outer call becomes the event_type of the
                    // callback.
                    oceanEngineResult(bean.data, action_type);
                }
            });
        }).start();
    }



    /**
     * Appends event_type with an ampersand, so callback_url is expected to already hold a query
     * string, e.g. a url ending in ?id=5 with event_type 2 becomes ?id=5&event_type=2. The
     * builder's default GET is issued with a content-type header, and the reply is only logged.
     */
    public static void oceanEngineResult(EngineData data, int event_type) {
        OkHttpClient client = new OkHttpClient();
        String url = data.callback_url + "&event_type=" + event_type;
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.addHeader("content-type", "application/json");
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("222fff11", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.i("222fff11", "onResponse: " +response.body().string());

            }
        });
    }


}
