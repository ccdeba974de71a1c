/*
 * Shows the About screen: app name, icon, a version line, and a dot that flags a privacy policy
 * the user has not opened yet. Clicks reach onViewClicked through the bindings, which route them
 * to finish, an update check, a contact page, the agreement or policy URLs, or the notice page.
 * The buttonClick flag blocks repeat taps on the navigation rows until onResume clears it. The
 * update check answers through a callback, which either shows a bottom dialog offering the update
 * or shows a toast saying the app is current.
 */
package com.g8z.rm1.dvp7.activity;

import static com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypePrivacy;
import static com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeUserAgreement;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.BFYMethodListener;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum.ShowUpdateType;
import com.blankj.utilcode.util.AppUtils;
import com.g8z.rm1.dvp7.BuildConfig;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import java.text.SimpleDateFormat;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/*
 * 关于我们
 * */
public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_about_version)
    public TextView tv_about_version;
    @BindView(R.id.tv_about_score_en)
    public TextView tv_about_score_en;
    @BindView(R.id.tv_about_invited_en)
    public TextView tv_about_invited_en;
    @BindView(R.id.tv_update_en)
    public TextView tv_update_en;
    @BindView(R.id.tv_about_title_en)
    public TextView tv_about_title_en;
    @BindView(R.id.iv_icon_app)
    public ImageView iv_icon_app;
    @BindView(R.id.iv_policy_tips)
    public ImageView iv_policy_tips;

    public SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    //防重复点击退出页面
    public boolean buttonClick = false;

    /**
     * mImmersionBar comes from BaseActivity; dark status bar icons keep them readable on this
     * page's light background.
     */
    private void initTitle() {
        mImmersionBar.statusBarDarkFont(true, 0.0f).init();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_about;
    }

    /**
     * This runs after the bound views are set, so it can write to the text and image fields
     * directly.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        initTitle();

        tv_about_title_en.setText(AppUtils.getAppName() + "");

        // The version line joins the app's version name and the value BFYMethod derives from
        // BuildConfig.relyVersion, as "Version <name> / <rely version>".
        tv_about_version.setText("Version " + CommonUtil.getVersionName(this)+" / "+BFYMethod.getRelyVersion(BuildConfig.relyVersion));
        tv_about_title_en.setText(AppUtils.getAppName());

        iv_icon_app.setImageResource(CommonUtil.getAppIcon());

        // The dot appears whenever the policy value saved on the last visit differs from the
        // current remote config value, so a changed policy brings the dot back until the user
        // opens it.
        if (!PreferenceUtil.getString("PrivacyPolicy", "").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", ""))) {
            iv_policy_tips.setVisibility(View.VISIBLE);
        } else {
            iv_policy_tips.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.iv_about_back,
            R.id.rl_setting_score,
            R.id.rl_setting_invited,
            R.id.rl_test_google,
            R.id.rl_about_update,
            R.id.rl_about_notice})
    public void onViewClicked(View view) {
        // The four navigation rows set buttonClick before they start a new screen or URL, so a
        // second tap before onResume is ignored. The update row and back button have no such
        // guard.
        switch (view.getId()) {
            case R.id.iv_about_back:
                finish();
                break;
            case R.id.rl_about_update:
                // Any result other than ShowUpdateTypeNone counts as an available update and opens
                // the dialog.
                BFYMethod.getUpdateType(false, true, new BFYMethodListener.GetUpdateResult() {
                    @Override
                    public void onResult(ShowUpdateType showUpdateType) {
                        if (showUpdateType != ShowUpdateType.ShowUpdateTypeNone) {
                            showUpdateDialog();
                        } else {
                            Toast.makeText(AboutActivity.this, "当前已是最新版本", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            case R.id.rl_setting_score:
                if (buttonClick) return;
                buttonClick = true;
                startActivity(new Intent(this, ContactUsActivity.class));
                break;
            case R.id.rl_setting_invited:
                if (buttonClick) return;
                buttonClick = true;
                BFYMethod.openUrl(this, UrlTypeUserAgreement);
                break;
            case R.id.rl_test_google:
                //隐私政策
                if (buttonClick) return;
                buttonClick = true;
                iv_policy_tips.setVisibility(View.INVISIBLE);
                // Saving the current config value here makes the check in initView match on the
                // next visit, which keeps the dot hidden until the value changes again.
                PreferenceUtil.put("PrivacyPolicy", BFYConfig.getOtherParamsForKey("PrivacyPolicy", ""));
                BFYMethod.openUrl(this, UrlTypePrivacy);
                break;
            case R.id.rl_about_notice:
                if (buttonClick) return;
                buttonClick = true;
                startActivity(new Intent(this, AboutNoticeActivity.class));
                break;
        }
    }

    /**
     * Builds a bottom-anchored dialog that a touch outside cannot close. The confirm button gets
     * the scale-on-touch effect and calls BFYMethod.updateApk before dismissing; the close icon
     * only dismisses.
     */
    private void showUpdateDialog() {
        AnyLayer dialog = AnyLayer.with(this);
        dialog.contentView(R.layout.dialog_new_version);
        dialog.backgroundColorInt(ContextCompat.getColor(this, R.color.bg_dialog2));
        dialog.cancelableOnTouchOutside(false);
        dialog.gravity(Gravity.BOTTOM);
        dialog.bindData(new LayerManager.IDataBinder() {
            @Override
            public void bind(AnyLayer dialog) {
                Button btn_base = dialog.getView(R.id.syt_score);
                addScaleTouch(btn_base);
            }
        });
        dialog.onClick(R.id.iv_score_close, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer dialog, View view) {
                dialog.dismiss();
            }
        });
        dialog.onClick(R.id.syt_score, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer dialog, View view) {
                BFYMethod.updateApk(AboutActivity.this);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Builds the same layout, background, gravity and button handling as showUpdateDialog.
     */
    private void showUpdateDialog2() {
        AnyLayer dialog = AnyLayer.with(this);
        dialog.contentView(R.layout.dialog_new_version);
        dialog.backgroundColorInt(ContextCompat.getColor(this, R.color.bg_dialog2));
        dialog.cancelableOnTouchOutside(false);
        dialog.gravity(Gravity.BOTTOM);
        dialog.bindData(new LayerManager.IDataBinder() {
            @Override
            public void bind(AnyLayer dialog) {
                Button btn_base = dialog.getView(R.id.syt_score);
                addScaleTouch(btn_base);
            }
        });
        dialog.onClick(R.id.iv_score_close, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer dialog, View view) {
                dialog.dismiss();
            }
        });
        dialog.onClick(R.id.syt_score, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer dialog, View view) {
                BFYMethod.updateApk(AboutActivity.this);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    // ---------------------AnylayerShow---------------------------
    @Override
    public void initAnylayerShow() {
        super.initAnylayerShow();
    }

    /**
     * Clearing the flag here re-enables the guarded rows once the user comes back from a page or
     * URL those rows opened.
     */
    @Override
    public void onResume() {
        super.onResume();
        buttonClick = false;
    }
}
