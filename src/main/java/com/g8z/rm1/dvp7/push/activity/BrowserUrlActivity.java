/*
 * Opens a notification's url outside the app, chosen by its go value. "systemBrowser", empty or
 * unknown values use a generic ACTION_VIEW handler, "alipay" uses an app that handles the alipays
 * scheme when one resolves, and "weChat" only finishes. The url and go come from intent extras
 * when a "url" extra is present, otherwise from the notifyUrl and notifyGo preferences the push
 * receivers write. Once another app is started, intoZfb is set and onResume finishes this
 * activity.
 */
package com.g8z.rm1.dvp7.push.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.unlock.StartServiceUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLDecoder;

public class BrowserUrlActivity extends AppCompatActivity {
    /**
     * This is set just before an outside activity is started; onResume finishes the activity
     * whenever it is true.
     */
    public boolean intoZfb = false;
    public String go = "systemBrowser";
    public String url = "https://m.tb.cn/h.fYINtHT";

    /**
     * Returns true only when the package manager returns info for the checked package. A lookup
     * that throws is printed and yields false.
     */
    private boolean isInstallWeChart(Context context) {
        PackageInfo wechatPackageInfo = null;
        try {
            wechatPackageInfo = context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wechatPackageInfo != null;
    }

    private void openAliPay(String url){
        if (this.checkAliPayInstalled(this)) {
            Intent intent=null;
            try {
                // URI_INTENT_SCHEME parses intent: URIs into a full Intent. Clearing the component
                // and selector and adding BROWSABLE leaves resolution to the URI's action, data
                // and category, and the package is pinned only when the url contains both "alipay"
                // and "scheme".
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                if(url.contains("alipay")&&url.contains("scheme")){
                    intent.setPackage("com.eg.android.AlipayGphone");
                }
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            this.intoZfb = true;
            startActivity(intent);
        }else{
            if(url.contains("&url=")){
                openBrowserUrl(url.split("&url=")[1]);
            }else{
                finish();
            }
        }
    }

    private void openBrowserUrl(String url){
        if(url.contains("&url=")){
            url = url.split("&url=")[1];
        }
        try {
            url = URLDecoder.decode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        // A null result means no installed app handles the view intent, so the activity finishes
        // instead of calling startActivity.
        if(intent.resolveActivity(getPackageManager())!=null){
            intoZfb = true;
            startActivity(intent);
        }else{
            finish();
        }
    }

    private void openWeChat(String url){
        finish();
    }

    public boolean checkAliPayInstalled(Context context) {
        // Checks for any activity that handles the alipays scheme rather than checking a package
        // name.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser_url);
        // A "url" extra starts the keep service and stores the title cut to five characters (a
        // null title is stored as null). url and go are then read from extras, with a missing go
        // becoming "". Without it, banService is set true and both values come from preferences.
        if(getIntent()!=null&&getIntent().getStringExtra("url")!=null){
            Log.e("hhc", "本地推送进入");
            StartServiceUtil.startKeepService(BrowserUrlActivity.this,"intoApp");
            String title = getIntent().getStringExtra("title");
            if(title != null && title.length()>4){
                title = title.substring(0,5);
            }
            PreferenceUtil.put("notifyTitle",title);
            url = getIntent().getStringExtra("url");
            go = getIntent().getStringExtra("go");
            if(go==null){
                go="";
            }
        }else{
            Log.e("hhc", "极光推送进入");
            PreferenceUtil.put("banService",true);
            url = PreferenceUtil.getString("notifyUrl","");
            go = PreferenceUtil.getString("notifyGo","");
        }
        if(go.equals("systemBrowser")){
            this.openBrowserUrl(this.url);
        }else if(go.equals("alipay")){
            this.openAliPay(this.url);
        }else if (go.equals("weChat")) {
            this.openWeChat(this.url);
        }else{
            // An unknown or empty go with an empty url closes the activity. Any other url goes to
            // the browser path.
            if(this.url.equals("")){
                finish();
            }else {
                this.openBrowserUrl(this.url);
            }
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        if(intoZfb){
            finish();
        }
    }
}
