/*
 * Full-screen activity that shows one splash ad and closes when the ad calls skipNextPager. It
 * reuses the main splash layout with the same app icon and background images, and requests the ad
 * straight from initView.
 */
package com.g8z.rm1.dvp7.activity;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.utils.AdConfig;
import com.g8z.rm1.dvp7.utils.AdUtil;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.view.splash.SplashDirtyView;

public class SplashAdActivity extends BaseActivity {

    @BindView(R.id.iv_splash_bg)
    public ImageView iv_splash_bg;
    @BindView(R.id.ll_splash)
    public ImageView ll_splash;
    @BindView(R.id.splash_container)
    public FrameLayout container;
    @BindView(R.id.splashDirtyView)
    public SplashDirtyView splashDirtyView;

    @Override
    public void initView(Bundle savedInstanceState) {
        ll_splash.setImageResource(CommonUtil.getAppIconSplash());
        iv_splash_bg.setImageResource(CommonUtil.getAppIconSplashbg());
        loadSplashAd();
    }

    //splash
    private void loadSplashAd() {
        boolean isVip = true;
        AdUtil.showSplashAd(this, container, isVip, new AdConfig.SplashCallBack() {
            @Override
            public void skipNextPager() {
                // No next activity is started, so finishing leaves the user on whatever screen
                // sits below this one in the back stack.
                finish();
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_splash_main;
    }

    @Override
    public void onBackPressed() {
        //不执行父类点击事件
    }
}
