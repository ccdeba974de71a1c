/*
 * About and settings screen hosted by HomeActivity: it shows the app name, icon and version, an
 * update dot and a privacy-policy dot, and entries for notice, update, agreements, contact, theme
 * and pro. Choosing a theme writes the "theme" preference, switches the skin, and then calls the
 * host's updateUi and notifychange. setProVisible hides the pro banner and the restore entry for
 * real VIPs, and it runs both at view setup and on every resume. Several handlers cast the context
 * or activity to HomeActivity, so the fragment only works inside that activity.
 */
package com.g8z.rm1.dvp7.fragment;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.BFYMethodListener;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum.ShowUpdateType;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.blankj.utilcode.util.AppUtils;
import com.g8z.rm1.dvp7.BuildConfig;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.activity.AboutNoticeActivity;
import com.g8z.rm1.dvp7.activity.ContactUsActivity;
import com.g8z.rm1.dvp7.activity.HomeActivity;
import com.g8z.rm1.dvp7.application.App;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.base.BaseFragment;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;
import skin.support.SkinCompatManager;

public class AboutFragment extends BaseFragment {
    @BindView(R.id.csl_setting_pro)
    public ConstraintLayout csl_setting_pro;
    @BindView(R.id.iv_icon_app)
    public ImageView iv_icon_app;
    @BindView(R.id.iv_new_update)
    public ImageView iv_new_update;
    @BindView(R.id.iv_policy_tips)
    public ImageView iv_policy_tips;
    @BindView(R.id.ll_setting)
    public LinearLayout ll_setting;
    @BindView(R.id.tv_about_title_en)
    public TextView tv_about_title_en;
    @BindView(R.id.tv_about_version)
    public TextView tv_about_version;
    @BindView(R.id.tv_restore)
    public TextView tv_restore;
    @BindView(R.id.tv_setting_theme_one)
    public TextView tv_setting_theme_one;
    /**
     * Time of the last accepted click in onViewClicked, used to drop clicks that come less than
     * 1000 ms after it.
     */
    public long currentTime = 0;
    public int times = 0;// 点击次数
    public long ClickTime;//上一次点击时间

    /**
     * Counts consecutive taps spaced under 400 ms apart; any slower tap resets the count to 0.
     * Trace from idle: tap 1 sets times to 0, and taps 2 to 6 raise it to 5, so the sixth quick
     * tap returns true. The count then resets to 0, so five more quick taps are needed to fire
     * again.
     */
    private boolean isClickFiveTimes() {
        boolean result = false;
        long thisTime = System.currentTimeMillis();// 记录点击时间
        if (Math.abs(thisTime - ClickTime) < 400)// 两次点击间隔小于0.4s
        {
            times++;
        } else {
            times = 0;
        }
        // ClickTime is updated on every tap, so each gap is measured from the previous tap, not
        // from the first one.
        ClickTime = thisTime;
        if (times >= 5) {
            result = true;
            times = 0;
        }
        return result;
    }

    /**
     * Shows a bottom theme-picker dialog that slides in and out. Blue and red load a named skin,
     * while yellow restores the default skin. Each option dismisses the dialog, updates the label
     * and pro background, saves the choice, switches the skin, and then asks HomeActivity to
     * refresh.
     */
    private void showAddDialog() {
        AnyLayer dialog = AnyLayer.with(getContext());
        dialog.contentView(R.layout.dialog_change_theme);
        dialog.backgroundColorInt(ContextCompat.getColor(getContext(), R.color.black99));
        // Tapping outside does not close the dialog; only cl_theme_cancel or picking a theme does.
        dialog.cancelableOnTouchOutside(false);
        dialog.gravity(Gravity.BOTTOM);
        dialog.onClickToDismiss(R.id.cl_theme_cancel);
        dialog.contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View view) {
                return AnimHelper.createBottomInAnim(view);
            }

            @Override
            public Animator outAnim(View view) {
                return AnimHelper.createBottomOutAnim(view);
            }
        });
        dialog.bindData(new LayerManager.IDataBinder() {
            @Override
            public void bind(AnyLayer layer) {
            }
        });
        dialog.onClick(R.id.iv_theme_blue, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer layer, View view) {
                layer.dismiss();
                AboutFragment.this.tv_setting_theme_one.setText("青春蓝");
                // This stored value is what initBaseView reads back to restore the label and
                // background on the next view setup.
                PreferenceUtil.put("theme", "blue");
                AboutFragment.this.csl_setting_pro.setBackgroundResource(R.drawable.bg_setting_pro_yellow_bg_bluetheme);
                SkinCompatManager.getInstance().loadSkin("bluetheme", 1);
                ((HomeActivity) AboutFragment.this.requireActivity()).updateUi();
                ((HomeActivity) AboutFragment.this.requireActivity()).notifychange();
            }
        });
        dialog.onClick(R.id.iv_theme_yellow, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer layer, View view) {
                layer.dismiss();
                AboutFragment.this.tv_setting_theme_one.setText("温馨黄");
                PreferenceUtil.put("theme", "yellow");
                AboutFragment.this.csl_setting_pro.setBackgroundResource(R.drawable.bg_setting_pro_yellow_bg);
                // Yellow is the default look, so the skin is reset instead of loading a named one.
                SkinCompatManager.getInstance().restoreDefaultTheme();
                ((HomeActivity) AboutFragment.this.requireActivity()).updateUi();
                ((HomeActivity) AboutFragment.this.requireActivity()).notifychange();
            }
        });
        dialog.onClick(R.id.iv_theme_red, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer layer, View view) {
                layer.dismiss();
                AboutFragment.this.tv_setting_theme_one.setText("可爱红");
                PreferenceUtil.put("theme", "red");
                AboutFragment.this.csl_setting_pro.setBackgroundResource(R.drawable.bg_setting_pro_yellow_bg_pinktheme);
                SkinCompatManager.getInstance().loadSkin("pinktheme", 1);
                ((HomeActivity) AboutFragment.this.requireActivity()).updateUi();
                ((HomeActivity) AboutFragment.this.requireActivity()).notifychange();
            }
        });
        dialog.show();
    }

    /**
     * Uses INVISIBLE rather than GONE, so the dot keeps its layout space when hidden.
     */
    private void showUpdateTips() {
        if (App.isOldUpdate) {
            iv_new_update.setVisibility(View.VISIBLE);
        } else {
            iv_new_update.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fills in the app name, version text and icon, then restores the saved theme. An empty
     * preference, meaning no theme was ever picked, leaves the layout defaults in place. Any value
     * other than red or blue falls into the yellow branch.
     */
    @Override
    public void initBaseView(Bundle bundle) {
        tv_about_title_en.setText("" + AppUtils.getAppName());
        tv_about_version.setText("Version " + CommonUtil.getVersionName(requireContext()) + " / " + BFYMethod.getRelyVersion(BuildConfig.relyVersion));
        iv_icon_app.setImageResource(CommonUtil.getAppIcon());
        showUpdateTips();
        String theme = PreferenceUtil.getString("theme", "");
        if (!"".equals(theme)) {
            if (theme.equals("red")) {
                this.csl_setting_pro.setBackgroundResource(R.drawable.bg_setting_pro_yellow_bg_pinktheme);
                this.tv_setting_theme_one.setText("可爱红");
            } else if (theme.equals("blue")) {
                this.tv_setting_theme_one.setText("青春蓝");
                this.csl_setting_pro.setBackgroundResource(R.drawable.bg_setting_pro_yellow_bg_bluetheme);
            } else {
                this.tv_setting_theme_one.setText("温馨黄");
                this.csl_setting_pro.setBackgroundResource(R.drawable.bg_setting_pro_yellow_bg);
            }
        }
        setProVisible();
        // The version line starts hidden and appears only after the rapid-tap sequence on
        // ll_setting described in isClickFiveTimes.
        tv_about_version.setVisibility(View.INVISIBLE);
        ll_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AboutFragment.this.isClickFiveTimes()) {
                    AboutFragment.this.tv_about_version.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void finishCreateView(Bundle bundle) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_about;
    }

    /**
     * Refreshes the VIP-dependent views, since the VIP state may have changed while the screen was
     * away. The policy dot shows whenever the saved PrivacyPolicy value differs from the
     * configured one. For example, if both are "", the dot stays hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        setProVisible();
        if (!PreferenceUtil.getString("PrivacyPolicy", "").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", ""))) {
            iv_policy_tips.setVisibility(View.VISIBLE);
        } else {
            iv_policy_tips.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Handles every listed view through one method. A click within 1000 ms of the last accepted
     * click is ignored, and currentTime only moves forward on accepted clicks.
     */
    @OnClick({R.id.rl_about_notice, R.id.rly_theme_change, R.id.rl_about_update, R.id.tv_restore, R.id.rl_test_google, R.id.rl_setting_score, R.id.rl_setting_invited, R.id.csl_setting_pro})
    public void onViewClicked(View view) {
        if (System.currentTimeMillis() - this.currentTime >= 1000L) {
            this.currentTime = System.currentTimeMillis();
            switch (view.getId()) {
                case R.id.csl_setting_pro:
                    ((HomeActivity) requireContext()).showProDialog(false);
                    return;
                case R.id.rl_about_notice:
                    startActivity(new Intent(requireContext(), AboutNoticeActivity.class));
                    return;
                case R.id.rl_about_update:
                    // Any result other than ShowUpdateTypeNone starts the update download;
                    // otherwise a toast says the app is up to date.
                    BFYMethod.getUpdateType(false, true, new BFYMethodListener.GetUpdateResult() {
                        @Override
                        public void onResult(ShowUpdateType showUpdateType) {
                            if (showUpdateType != ShowUpdateType.ShowUpdateTypeNone) {
                                BFYMethod.updateApk(AboutFragment.this.requireContext());
                            } else {
                                Toast.makeText(AboutFragment.this.requireContext(), "当前已是最新版本", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    return;
                case R.id.rl_setting_invited:
                    BFYMethod.openUrl((BaseActivity) requireContext(), UrlType.UrlTypeUserAgreement);
                    return;
                case R.id.rl_setting_score:
                    startActivity(new Intent(requireContext(), ContactUsActivity.class));
                    return;
                case R.id.rl_test_google:
                    // The current config value is saved before the policy page opens, so the next
                    // onResume finds the two values equal and hides the dot.
                    PreferenceUtil.put("PrivacyPolicy", BFYConfig.getOtherParamsForKey("PrivacyPolicy", ""));
                    BFYMethod.openUrl((BaseActivity) requireContext(), UrlType.UrlTypePrivacy);
                    return;
                case R.id.rly_theme_change:
                    showAddDialog();
                    return;
                case R.id.tv_restore:
                    ((HomeActivity) requireActivity()).checkrestore();
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Returns without doing anything if the views are not bound. Real VIPs get the pro banner set
     * to GONE, which collapses its space, and the restore entry set to INVISIBLE, which keeps its
     * space. Everyone else sees both.
     */
    public void setProVisible() {
        if (this.csl_setting_pro == null) {
            return;
        }
        if (CommonUtil.isRealVip()) {
            this.csl_setting_pro.setVisibility(View.GONE);
            this.tv_restore.setVisibility(View.INVISIBLE);
            return;
        }
        this.csl_setting_pro.setVisibility(View.VISIBLE);
        this.tv_restore.setVisibility(View.VISIBLE);
    }
}
