/*
 * Handles an intent carrying a JPush notification payload. handleOpenClick parses the JSON from
 * the intent data or the "JMessageExtra" extra, stores the title, url and go in PreferenceUtil,
 * fills parseValue and go, and reports the open to JPush. onCreate then uses those two fields to
 * start SplashActivity or BrowserUrlActivity with the forwarded extras, and finishes at once.
 * handleOpenClick must run before the routing, because both fields start as "" and an empty
 * parseValue always leads to SplashActivity.
 */
package com.g8z.rm1.dvp7.push.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.jpush.android.api.JPushInterface;

import com.g8z.rm1.dvp7.activity.SplashActivity;
import com.g8z.rm1.dvp7.application.App;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenClickActivity extends AppCompatActivity {

    public static final String TAG = "OpenClickActivity";

    public static final String KEY_TITLE = "n_title";
    public static final String KEY_CONTENT = "n_content";
    public static final String KEY_EXTRAS = "n_extras";

    public static final String KEY_MSGID = "msg_id";
    /**
     * This is the payload key whose integer is cast to a byte. It is passed to
     * reportNotificationOpened and mapped to a name by getPushSDKName.
     */
    public static final String KEY_WHICH_PUSH_SDK = "rom_type";

    public TextView mTextView;
    /**
     * handleOpenClick fills this from the extras' "url". It stays "" when there is no payload, no
     * n_extras or no url, and onCreate then picks SplashActivity.
     */
    public String parseValue = "";
    public String go = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTextView = new TextView(this);
        setContentView(mTextView);
        // Clearing the title first means an intent with no payload leaves notifyTitle empty rather
        // than holding an earlier title.
        PreferenceUtil.put("notifyTitle","");
        PreferenceUtil.put("isLocalNotify",false);
        handleOpenClick();
        Bundle bundle = getIntent().getExtras();
        // Same routing as the JPush receiver: "appBrowser" goes to SplashActivity with type 1, and
        // any other go opens BrowserUrlActivity with type 2. The forwarded extras rarely contain
        // "url", so BrowserUrlActivity then reads notifyUrl and notifyGo.
        if(!parseValue.equals("")){
            App.appNotifyType = 2;
            Intent mainIntent;
            if(go.equals("appBrowser")){
                App.appNotifyType = 1;
                mainIntent = new Intent(OpenClickActivity.this, SplashActivity.class);
            }else if(go.equals("systemBrowser")){
                mainIntent = new Intent(OpenClickActivity.this, BrowserUrlActivity.class);
            }else if(go.equals("alipay")){
                mainIntent = new Intent(OpenClickActivity.this, BrowserUrlActivity.class);
            }else if(go.equals("weChat")){
                mainIntent = new Intent(OpenClickActivity.this, BrowserUrlActivity.class);
            }else {
                mainIntent = new Intent(OpenClickActivity.this, BrowserUrlActivity.class);
            }
            if(bundle != null){
                mainIntent.putExtras(bundle);
            }
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mainIntent);
        }else {
            App.appNotifyType = 1;
            Intent mainIntent = new Intent(OpenClickActivity.this, SplashActivity.class);
            if(bundle != null){
                mainIntent.putExtras(bundle);
            }
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mainIntent);
        }
        // The activity finishes right after the launch, so it is not kept in the back stack.
        finish();
    }

    private void handleOpenClick() {
        Log.d("hhc", "用户点击打开了厂商通知");
        String data = null;
        // The data URI takes precedence; JMessageExtra is read only when the data is null or
        // empty.
        if (getIntent().getData() != null) {
            data = getIntent().getData().toString();
        }

        if (TextUtils.isEmpty(data) && getIntent().getExtras() != null) {
            data = getIntent().getExtras().getString("JMessageExtra");
        }

        Log.w(TAG, "msg content is " + data);
        if (TextUtils.isEmpty(data)) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(data);
            String msgId = jsonObject.optString(KEY_MSGID);
            // A missing rom_type gives 0, which maps to "jpush". The byte cast keeps the low 8
            // bits, so 264 also becomes 8.
            byte rom_type = (byte) jsonObject.optInt(KEY_WHICH_PUSH_SDK);
            String title = jsonObject.optString(KEY_TITLE);
            // Titles longer than four characters keep their first five, e.g. "Flash deal" becomes
            // "Flash".
            if(title != null && title.length()>4){
                title = title.substring(0,5);
            }
            PreferenceUtil.put("notifyTitle",title);
            // notifyUrl is reset before the extras are parsed, so a payload without a url clears
            // the stored url.
            PreferenceUtil.put("notifyUrl","");
            String content = jsonObject.optString(KEY_CONTENT);
            String extras = jsonObject.optString(KEY_EXTRAS);
            // Bad n_extras JSON is caught here, leaving parseValue and go as "" and notifyGo
            // unwritten, while the open is still reported below.
            try {
                if(!extras.equals("")){
                    JSONObject json = new JSONObject(extras);
                    parseValue = json.optString("url");
                    if(!parseValue.equals("")){
                        PreferenceUtil.put("notifyUrl",parseValue);
                    }
                    // The test runs on the raw extras text, so a "go" anywhere in it triggers the
                    // lookup. optString gives "" when there is no such key.
                    if(extras.contains("go")){
                        go = json.optString("go");
                    }
                    PreferenceUtil.put("notifyGo",go);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            String logInfo = new StringBuilder()
                .append("msgId:").append(String.valueOf(msgId)).append("\n")
                .append("title:").append(String.valueOf(title)).append("\n")
                .append("content:").append(String.valueOf(content)).append("\n")
                .append("platform:").append(getPushSDKName(rom_type)).toString();

            // The open is reported only when the outer payload parsed, using the msg_id string (""
            // when missing) and the cast rom_type.
            JPushInterface.reportNotificationOpened(this, msgId, rom_type);

        } catch (JSONException e) {
            Log.w(TAG, "parse notification error");
        }

    }

    /**
     * Codes 0 to 5 and 8 have names. 6, 7 and every other value fall to the default "jpush", the
     * same as 0.
     */
    private String getPushSDKName(byte rom_type) {
        String name = "";

        switch (rom_type) {

            case 0:
                name = "jpush";
                break;
            case 1:
                name = "xiaomi";
                break;
            case 2:
                name = "huawei";
                break;
            case 3:
                name = "meizu";
                break;
            case 4:
                name = "oppo";
                break;
            case 5:
                name = "vivo";
                break;
            case 8:
                name = "fcm";
                break;
            default:
                name = "jpush";
                break;
        }

        return name;
    }
}
