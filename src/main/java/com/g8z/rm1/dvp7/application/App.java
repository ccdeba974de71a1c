/*
 * Starts the process-wide services and tracks whether the app is in the foreground. onCreate
 * publishes the singleton, then reads a stored version string to decide whether the analytics,
 * push, crash and ad SDKs may start. It also stops the runtime's finalizer watchdog, configures
 * the Bfy library, registers the lifecycle callback and loads the skin. The callback keeps a count
 * of started activities. When the app comes back from the background it starts the keep service
 * and, unless one of several guards stops it, shows SplashAdActivity over a BaseActivity. The time
 * recorded when the app goes to the background also drives the 700 ms debounce used on return.
 */
package com.g8z.rm1.dvp7.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.g8z.rm1.dvp7.activity.SplashActivity;
import com.g8z.rm1.dvp7.activity.SplashAdActivity;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.push.activity.BrowserUrlActivity;
import com.g8z.rm1.dvp7.unlock.StartServiceUtil;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.litepal.LitePalApplication;

import skin.support.SkinCompatManager;
import skin.support.app.SkinAppCompatViewInflater;
import skin.support.design.app.SkinMaterialViewInflater;


public class App extends LitePalApplication {

    /**
     * Assigned at the start of onCreate and returned by getInstance(), so it is null until the
     * Application has been created.
     */
    public static App instance;

    /**
     * Set only after BFYConfig.init finishes; the foreground-return ad path returns early while
     * this is still false.
     */
    public boolean isInit = false;

    /**
     * True only when the stored "app_version" string equals the current version name; it gates
     * initAllSdk in onCreate.
     */
    public boolean canInitSDK;

    public static Typeface typeface;

    /**
     * Started activities minus stopped activities; zero or less means no activity is visible.
     */
    public int countActivity = 0;

    /**
     * Starts false, so the first onActivityStarted after launch is not treated as a return from
     * the background.
     */
    public boolean isBackground = false;

    public static String isGetVip = "";

    public String keepTitle = "新一代年轻家庭的育儿方式";

    public String keepContent = "记录宝宝生活，见证成长";

    public static boolean isInitAd = false;

    /**
     * Any value other than 0 stops the splash ad when the app returns to the foreground.
     */
    public static int appNotifyType = 0;

    public static boolean isOldUpdate = false;

    public static boolean isBanner = true;

    public boolean isApplyInitPermission = false;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        BFYConfig.setApp(this);
        // With no stored value the default "" never equals the version name, so on a fresh install
        // the SDKs stay off and collection authorization is switched off below.
        canInitSDK = SPUtils.getInstance().getString("app_version", "").equals(AppUtils.getAppVersionName());
        if(!canInitSDK){
            JCollectionAuth.setAuth(instance, false);
        }
        // Runs before any other setup so that the watchdog is already stopped while the SDKs
        // initialise.
        fixOPPOTimeout();
        initDaHangHai();
        if (canInitSDK) {
            initAllSdk();
        }
        initBackgroundCallBack();
        SkinCompatManager manager = SkinCompatManager.withoutActivity(this);
        manager.addInflater(new SkinAppCompatViewInflater());
        manager.addInflater(new SkinMaterialViewInflater());
        manager.setSkinStatusBarColorEnable(false);
        manager.setSkinWindowBackgroundEnable(false);
        // The skin is loaded last, after both inflaters are added and status-bar and
        // window-background skinning are turned off, so views inflated afterwards pick it up.
        manager.loadSkin();
    }

    private void initDaHangHai(){
        BFYConfig.init(AppUtils.getAppName(), AppUtils.getAppPackageName(), "YOUR_BFY_APP_ID", "YOUR_BFY_APP_SECRET", AppUtils.getAppVersionName(), String.valueOf(AppUtils.getAppVersionCode()), "huawei", App.instance);
        isInit = true;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Called after super.attachBaseContext because MultiDex needs the base context to locate
        // the secondary dex files.
        MultiDex.install(this);
    }

    public long lastClickTime = 0;
    /**
     * Returns true when fewer than timeSlot ms have passed since lastClickTime and leaves it
     * unchanged. Otherwise it stores the current time and returns false. Example: lastClickTime
     * 10000 and now 10500 with timeSlot 700 gives 500 < 700, so true. At 11000 the gap is 1000, so
     * it returns false and lastClickTime becomes 11000.
     */
    private boolean isFastClick(int timeSlot) {
        long time = System.currentTimeMillis();
        if ( time - lastClickTime < timeSlot) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Scans the running processes for the one whose pid matches this process and returns its name.
     * If several match, the last one wins; if none match, it returns "".
     */
    private String getCurrentProcessName() {
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
            }
        }
        return processName;
    }

    private void initBackgroundCallBack(){
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                countActivity++;
                //以下用来判断应用是否从后台回到前台显示，这种方式意味着应用至少有一个activity可见
                if (countActivity == 1 && isBackground) {
                    Log.e("MyApplication", "onActivityStarted: 应用进入前台");
                    //标记此时从后台回到前台
                    isBackground = false;
                    // Started before any of the early returns below, so the keep service is
                    // notified on every return to the foreground even when no ad is shown.
                    StartServiceUtil.startKeepService(activity, "intoApp");
                    if (!isInit){
                        return;
                    }
                    // lastClickTime was set to the moment the app went to the background, so a
                    // return within 700 ms shows no ad.
                    if (isFastClick(700)){
                        return;
                    }
                    if (appNotifyType != 0) {
                        return;
                    }
                    // banAd is a one-shot flag: it suppresses a single ad and is cleared in the
                    // same step.
                    if (PreferenceUtil.getBoolean("banAd",false)){
                        PreferenceUtil.put("banAd",false);
                        return;
                    }
                    // No ad on top of the splash, browser or ad screens themselves, in review
                    // state, when ads are switched off, or for VIP users.
                    if (activity instanceof SplashActivity || activity instanceof BrowserUrlActivity || activity instanceof SplashAdActivity || BFYMethod.isReviewState() || !BFYMethod.isShowAdState() || CommonUtil.isVip()){
                        return;
                    }
                    if(activity instanceof BaseActivity){
                        // The Handler is bound to the main looper, where lifecycle callbacks run.
                        // The 100 ms delay plus the isFinishing check skip the launch if the
                        // activity is closing by then.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!activity.isFinishing()) {
                                    activity.startActivity(new Intent(activity, SplashAdActivity.class));
                                }
                            }
                        }, 100);
                    }
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                countActivity--;
                // Fires once per trip to the background, because isBackground is set here and
                // cleared only by the next foreground return.
                if (countActivity <= 0 && !isBackground) {
                    Log.e("MyApplication", "onActivityStarted: 应用进入后台");
                    isBackground = true;
                    // Starts the 700 ms debounce window that isFastClick checks when the app comes
                    // back.
                    lastClickTime = System.currentTimeMillis();
                    if (!PreferenceUtil.getBoolean("banService", false)) {
                        StartServiceUtil.startKeepService(activity, "start");
                    }
                    // banService is cleared on every trip to the background, so setting it skips
                    // the keep-service start only once.
                    PreferenceUtil.put("banService", false);
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        });
    }

    /**
     * Starts JAnalytics, JPush, Bugly and the Bfy ad library. onCreate calls it only when
     * canInitSDK is true.
     */
    public void initAllSdk(){
        JAnalyticsInterface.init(instance);
        JPushInterface.init(instance);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        BFYAdMethod.initAd(instance, AppUtils.getAppName() + "_android", true, CommonUtil.getLocalJson(), true);
    }

    /**
     * Uses reflection to call the inherited stop() on the static INSTANCE of the runtime's
     * finalizer watchdog daemon, so a slow finalizer no longer trips that watchdog. Any lookup or
     * invocation failure is caught and only printed, and startup continues.
     */
    public void fixOPPOTimeout() {
        try {
            Class clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
            Method method = clazz.getSuperclass().getDeclaredMethod("stop");
            method.setAccessible(true);
            Field field = clazz.getDeclaredField("INSTANCE");
            field.setAccessible(true);
            // The receiver is null because INSTANCE is a static field.
            method.invoke(field.get(null));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static synchronized App getInstance() {
        return instance;
    }
}
