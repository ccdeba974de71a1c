/*
 * Launch screen that decides when, and to which screen, the app starts. initView applies the saved
 * theme skin, records any tapped local notification, then asks CommonUtil for remote params; their
 * callback leads to loadSplash on the UI thread. For a known app version loadSplash goes straight
 * to startInitData; otherwise it first shows the policy notice, sometimes followed by a runtime
 * permission request whose result also ends in startInitData. startInitData sets up reporting and
 * ads, then waits for a splash ad or a fixed delay. startToMain opens the next screen at most once
 * per instance.
 */
package com.g8z.rm1.dvp7.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.application.App;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.bean.MessageEvent;
import com.g8z.rm1.dvp7.unlock.StartServiceUtil;
import com.g8z.rm1.dvp7.utils.AdConfig;
import com.g8z.rm1.dvp7.utils.AdUtil;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.DialogClickInterface;
import com.g8z.rm1.dvp7.utils.JPushUtil;
import com.g8z.rm1.dvp7.utils.NotifyUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;
import com.g8z.rm1.dvp7.view.splash.SplashDirtyView;

import java.text.SimpleDateFormat;
import java.util.Date;

import skin.support.SkinCompatManager;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.iv_splash_bg)
    public ImageView iv_splash_bg;
    @BindView(R.id.ll_splash)
    public ImageView ll_splash;
    @BindView(R.id.splash_container)
    public ViewGroup container;
    @BindView(R.id.splashDirtyView)
    public SplashDirtyView splashDirtyView;

    /**
     * Polls for ad SDK readiness. It is set to null once the splash ad has been requested, which
     * makes any later tick do nothing.
     */
    public CountDownTimer countDownTimerAd;
    public boolean intoMain;//防止跳转两次
    /**
     * loadSplash runs only after both flags are true; the callback checks initTenseCity, which is
     * set before the async request is issued.
     */
    public boolean initParams;
    public boolean initTenseCity;

    /**
     * All three permissions are requested together under request code 1315. Only the
     * READ_PHONE_STATE result is stored.
     */
    public final String[] generalPermission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    @Override
    public void initView(Bundle savedInstanceState) {
        // Disables the swipe-back gesture, so the splash cannot be swiped away.
        getSwipeBackLayout().setEnableGesture(false);
        PreferenceUtil.put("allowInit", true);
        ll_splash.setImageResource(CommonUtil.getAppIconSplash());
        iv_splash_bg.setImageResource(CommonUtil.getAppIconSplashbg());
        String theme = PreferenceUtil.getString("theme", "");
        // An empty theme leaves the current skin untouched; any other unknown value falls to the
        // restoreDefaultTheme() branch.
        if (!"".equals(theme)) {
            if (theme.equals("red")) {
                SkinCompatManager.getInstance().loadSkin("pinktheme", 1);
            } else if (theme.equals("blue")) {
                SkinCompatManager.getInstance().loadSkin("bluetheme", 1);
            } else SkinCompatManager.getInstance().restoreDefaultTheme();
        }
        //本地通知点击的跳转
        customNotifyClick();
        // Set before the params request, so its callback finds the flag set on whatever thread
        // and at whatever time it ends.
        BFYConfig.setTenseCity(true);
        initTenseCity = true;
        //初始化参数，完成后加载splash
        CommonUtil.initDaHangHaiParams(new CommonUtil.IDaHangHaiParamsCallback() {
            @Override
            public void onResult(boolean isSuccess) {
                // isSuccess is ignored, so a failed params request still leads to loadSplash.
                initParams = true;
                if (initTenseCity) {
                    // loadSplash shows a dialog and may request permissions, so it is posted to
                    // the UI thread.
                    runOnUiThread(() -> loadSplash());
                }
            }
        });
    }

    private void customNotifyClick() {
        // Only an intent with a "url" extra counts as a notification tap. A normal launch leaves
        // App.appNotifyType and the stored values untouched.
        if (getIntent() == null) return;
        if (getIntent().getStringExtra("url") == null) return;
        Log.e("hhc", "本地通知进入");
        App.appNotifyType = 1;
        PreferenceUtil.put("notifyUrl", getIntent().getStringExtra("url"));
        if (getIntent().getStringExtra("title") != null) {
            String title = getIntent().getStringExtra("title");
            // Keeps at most five characters. For a title of length 5 the substring is the whole
            // string; for length 11 it is the first five characters; a title of length 4 or less
            // is not touched.
            if (title != null && title.length() > 4) {
                title = title.substring(0, 5);
            }
            PreferenceUtil.put("notifyTitle", title);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_splash_main;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // container is null once the views are unbound, so a result that arrives after that is
        // ignored.
        if (container == null) {
            return;
        }
        // The system delivers an empty permissions array when the request was interrupted; nothing
        // is started in that case.
        if (permissions.length == 0) {
            return;
        }
        if (requestCode == 1315) {
            // Only READ_PHONE_STATE is checked here, and startInitData runs whether or not any
            // permission was granted.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED) {
                PreferenceUtil.put("PhoneState", true);
            }
            startInitData();
        }
    }

    /**
     * Back presses are ignored, so the user cannot leave the splash before startToMain or finish
     * runs.
     */
    @Override
    public void onBackPressed() {
        //不执行父类点击事件
    }

    //splash
    private void loadSplash() {
        // Stops if the views are already unbound, since the params callback can arrive after the
        // activity is gone.
        if (splashDirtyView == null) return;
        //控制是否申请敏感权限
    App.getInstance().isApplyInitPermission=BFYConfig.getOtherParamsForKey("isApplyInitPermission","").equals("true");
        //启动锁屏常驻服务
        StartServiceUtil.startKeepService(this, "intoApp");
        // A stored version equal to the current version name means the notice was already accepted
        // for this build. An empty or different value, for example after an update, shows the
        // notice again.
        String versionName = SPUtils.getInstance().getString("app_version", "");
        if (!TextUtils.isEmpty(versionName) && versionName.equals(AppUtils.getAppVersionName())) {
            startInitData();
        } else {
            //首次进入app或版本变化，弹窗提示政策
            NotifyUtil.showNoticeDialog(SplashActivity.this, new DialogClickInterface() {
                @Override
                public void onKnow() {
                    //同意才初始化相关sdk
                    App.getInstance().initAllSdk();
                    // The version is saved only on acceptance, so a refusal brings the notice back
                    // on the next launch.
                    SPUtils.getInstance().put("app_version", AppUtils.getAppVersionName());
                    // PhoneState is reset to false so that startInitData reports no phone-state
                    // access when permissions are not requested.
                    if (!App.getInstance().isApplyInitPermission) {
                        PreferenceUtil.put("PhoneState", false);
                        //不申请权限 --直接启动初始化
                        startInitData();
                    } else {
                        //直接申请权限 --之后在判断是否 启动初始化
                        requestPermission();
                    }
                }

                @Override
                public void onRefused() {
                    // Closes the splash without starting anything; no SDK is initialised on this
                    // path.
                    finish();
                }
            });
        }
    }

    private void requestPermission() {
        // When checkPermission returns false, the system dialog is shown under code 1315 and
        // onRequestPermissionsResult continues the flow. Otherwise PhoneState is set and
        // initialisation starts at once.
        if (!NotifyUtil.checkPermission(SplashActivity.this, generalPermission)) {
            //动态申请权限
            ActivityCompat.requestPermissions(SplashActivity.this,
                    generalPermission, 1315);
        } else {
            //已有权限
            PreferenceUtil.put("PhoneState", true);
            startInitData();
        }
    }

    private void startInitData() {
        //判断是否新用户
        isNewUse();
        // Posts MessageEvent.finish to the event bus before any SDK reporting or ad setup.
        postEventBus(MessageEvent.finish);
        //基础信息
        BFYMethod.setPhoneState(PreferenceUtil.getBoolean("PhoneState", false));
        BFYMethod.report(this, "");
        //广告
        BFYAdMethod.initAd(this, getResources().getString(R.string.app_name) + "_android", false, BFYConfig.getOtherParamsForKey("adJson", ""), false);
        //要不要加载splash
        if (CommonUtil.isShowAd()) {
            // Polls every 500 ms for up to 10 s, about twenty ticks, waiting for the ad SDK to
            // finish initialising.
            countDownTimerAd = new CountDownTimer(10000, 500) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // On the first tick where the SDK is ready, the splash ad is shown once and
                    // the timer is cancelled. cancel() also suppresses onFinish, so navigation
                    // then depends on the ad's skipNextPager callback.
                    if (!BFYAdMethod.isNotInitAd() && BFYAdMethod.isTTInit()) {
                        if (countDownTimerAd != null) {
                            boolean isVip = CommonUtil.isVip() || BFYConfig.getTenseCity();
                            Log.e("asfsafa", "广告isVip=" + isVip);
                            AdUtil.showSplashAd(SplashActivity.this, container, isVip, new AdConfig.SplashCallBack() {
                                @Override
                                public void skipNextPager() {
                                    startToMain();
                                }
                            });
                            countDownTimerAd.cancel();
                        }
                        // Setting the field to null stops any tick already queued from showing a
                        // second ad.
                        countDownTimerAd = null;
                    }
                }

                @Override
                public void onFinish() {
                    // Runs only when the SDK never became ready within 10 s, so the app moves on
                    // without an ad.
                    startToMain();
                }
            };
            countDownTimerAd.start();
        } else {
            // Without ads, the splash still stays on screen for one second before moving on.
            new Handler().postDelayed(() -> {
                startToMain();
            }, 1000);
        }
    }

    private void isNewUse() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // firstInto defaults to true, so the first call ever records today's date as firstDay and
        // clears the flag.
        if (PreferenceUtil.getBoolean("firstInto", true)) {
            PreferenceUtil.put("firstInto", false);
            PreferenceUtil.put("firstDay", simpleDateFormat.format(new Date()));
            JPushUtil.jPushAnalyze( "001-1.30600.0-new1");
        }
        String time = simpleDateFormat.format(new Date());
        // The dates are compared as yyyy-MM-dd strings. newUser therefore stays true for the whole
        // calendar day of the first launch and turns false from the next day on.
        if (time.equals(PreferenceUtil.getString("firstDay", ""))) {
            PreferenceUtil.put("newUser", true);
        } else {
            PreferenceUtil.put("newUser", false);
        }
    }


    private void startToMain() {
        // The ad callback, the timer's onFinish and the delayed runnable can all call this; the
        // flag lets only the first call navigate.
        if (intoMain) {
            return;
        }
        intoMain = true;
        // If noFirst is unset or false, MainActivity opens; if it is true, HomeActivity opens.
        if (!PreferenceUtil.getBoolean("noFirst", false)) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(this, HomeActivity.class));
        }
        finish();
    }


}
