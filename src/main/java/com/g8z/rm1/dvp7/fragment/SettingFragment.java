/*
 * Runs the settings screen inside HomeActivity: initBaseView applies the stored theme's label and
 * pro banner background, onResume refreshes the pro banner and the privacy-policy dot, and one
 * click handler dispatches every tapped row. The "theme" preference links these steps, since the
 * theme sheet writes it and initBaseView reads it on the next creation. Several actions cast the
 * host to HomeActivity, so the fragment works only inside that activity.
 */
package com.g8z.rm1.dvp7.fragment;

import static com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeFeedBack;
import static com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeMoreApp;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.activity.AboutActivity;
import com.g8z.rm1.dvp7.activity.AlbumCollectActivity;
import com.g8z.rm1.dvp7.activity.AmendInfoActivity;
import com.g8z.rm1.dvp7.activity.HomeActivity;
import com.g8z.rm1.dvp7.base.BaseFragment;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;
import com.g8z.rm1.dvp7.view.LoopViewPager;

import java.io.File;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

import skin.support.SkinCompatManager;

public class SettingFragment extends BaseFragment {


    @BindView(R.id.iv_policy_tips)
    public ImageView iv_policy_tips;
    @BindView(R.id.cl_more)
    public ConstraintLayout cl_more;
    @BindView(R.id.iv_more_app_close)
    public ImageView iv_more_app_close;
    @BindView(R.id.iv_more_app_ad)
    public ImageView iv_more_app_ad;
    @BindView(R.id.tv_setting_theme)
    public TextView tv_setting_theme;
    @BindView(R.id.tv_setting_suggestion)
    public TextView tv_setting_suggestion;
    @BindView(R.id.tv_setting_reputation)
    public TextView tv_setting_reputation;
    @BindView(R.id.tv_setting_share)
    public TextView tv_setting_share;
    @BindView(R.id.tv_setting_about)
    public TextView tv_setting_about;
    @BindView(R.id.tv_setting_more)
    public TextView tv_setting_more;
    @BindView(R.id.csl_setting_pro)
    public ConstraintLayout csl_setting_pro;
    @BindView(R.id.rly_moreapp)
    public RelativeLayout rly_moreapp;
    @BindView(R.id.tv_setting_price)
    public TextView tv_setting_price;
    @BindView(R.id.tv_setting_theme_one)
    public TextView tv_setting_theme_one;
    @BindView(R.id.tv_restore)
    public TextView tv_restore;
    @BindView(R.id.vp_more_app)
    public LoopViewPager vp_more_app;
    public boolean allow;
    /**
     * Time in milliseconds of the last accepted guarded tap. It is shared by all guarded buttons,
     * so a tap on one blocks every guarded button for the next second; starting at 0 lets the
     * first tap through.
     */
    public long currentTime = 0;

    @Override
    public void finishCreateView(Bundle state) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }



    @Override
    public void initBaseView(Bundle bundle) {
        // Draws the ad image and its close button above their siblings in the same parent.
        iv_more_app_ad.bringToFront();
        iv_more_app_close.bringToFront();
        // An empty value keeps the layout's own label and background. "red" and "blue" get their
        // own pair, and any other stored value, "yellow" included, falls to the yellow pair.
        String theme = PreferenceUtil.getString("theme", "");
        if (!"".equals(theme)) {
            if (theme.equals("red")) {
                csl_setting_pro.setBackgroundResource(R.drawable.bg_setting_pro_yellow_bg_pinktheme);
                tv_setting_theme_one.setText("可爱红");
            } else if (theme.equals("blue")) {
                tv_setting_theme_one.setText("青春蓝");
                csl_setting_pro.setBackgroundResource(R.drawable.bg_setting_pro_yellow_bg_bluetheme);
            } else {
                tv_setting_theme_one.setText("温馨黄");
                csl_setting_pro.setBackgroundResource(R.drawable.bg_setting_pro_yellow_bg);
            }
        }
        // Called here and again in onResume, so a change in CommonUtil.isRealVip made while the
        // fragment was paused shows up on return.
        setProVisible();
        // The more-apps row starts hidden whatever the theme or membership.
        rly_moreapp.setVisibility(View.GONE);
    }



    @Override
    public void onResume() {
        super.onResume();
        setProVisible();
        // The dot shows whenever the locally stored PrivacyPolicy value differs from the one
        // BFYConfig returns for the same key, and is hidden when the two strings are equal.
        // INVISIBLE rather than GONE keeps its space in the layout.
        String privacyUrlFromLocal = PreferenceUtil.getString("PrivacyPolicy","");
        String privacyUrlFromConfig = BFYConfig.getOtherParamsForKey("PrivacyPolicy","");
        if (!privacyUrlFromLocal.equals(privacyUrlFromConfig)){
            iv_policy_tips.setVisibility(View.VISIBLE);
        }else {
            iv_policy_tips.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.rly_theme_change,R.id.rly_feedback, R.id.rly_score, R.id.rly_share
            , R.id.rly_l_about, R.id.rly_moreapp,R.id.csl_setting_pro,R.id.tv_restore
    ,R.id.iv_setting_album,R.id.iv_setting_amend_info,R.id.iv_more_app_close})
    public void onViewClicked(View view) {
        // Dispatch is by view id. Most branches first apply the one-second guard on currentTime,
        // while album, banner close, feedback and theme change act at once.
        switch (view.getId()) {
            case R.id.iv_setting_amend_info://修改描述
                // Example: a tap 400 ms after the last accepted one returns here without updating
                // currentTime, and a tap exactly 1000 ms after it passes.
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                startActivity(new Intent(requireContext(), AmendInfoActivity.class));
                break;
            case R.id.iv_setting_album://相册集
                // The album opens only when the isAlbumSet flag is true and the file checked by
                // caninto exists; if either check fails, the same toast is shown.
                if (PreferenceUtil.getBoolean("isAlbumSet",false)) {
                    if (caninto()) {
                        Intent intent = new Intent(requireContext(), AlbumCollectActivity.class);
                        Bundle bundle = new Bundle();
                        PreferenceUtil.put("firstinto",false);
                        bundle.putBoolean("firstinto",false);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        CommonUtil.showToast(getContext(), "暂未拥有相册集");
                    }
                }else {
                    CommonUtil.showToast(getContext(), "暂未拥有相册集");
                }
                break;
            case R.id.iv_more_app_close:
                // The closed state is saved to preferences, but on this screen the tap only hides
                // cl_more.
                PreferenceUtil.put("isBannerClose", true);
                cl_more.setVisibility(View.GONE);
                break;
            // The pro banner asks HomeActivity for its pro dialog with false. The host context
            // must be a HomeActivity, or the cast throws ClassCastException.
            case R.id.csl_setting_pro:
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                ((HomeActivity) requireContext()).showProDialog(false);
                break;
            // Restore is delegated to HomeActivity.checkrestore. requireActivity throws
            // IllegalStateException if the fragment is detached.
            case R.id.tv_restore:
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                ((HomeActivity) requireActivity()).checkrestore();
                break;
            case R.id.rly_l_about:
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                startActivity(new Intent(requireActivity(), AboutActivity.class));
                break;
            case R.id.rly_share:
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                BFYMethod.share(requireContext());
                break;
            case R.id.rly_score:
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                BFYMethod.score(requireContext());
                break;
            // Feedback has no time guard, so each rapid tap calls openUrl.
            case R.id.rly_feedback:
                BFYMethod.openUrl((HomeActivity) requireActivity(), UrlTypeFeedBack);
                break;
            case R.id.rly_moreapp:
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                BFYMethod.openUrl((HomeActivity) requireActivity(), UrlTypeMoreApp);
                break;
            case R.id.rly_theme_change:
                showAddDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Public so other code can call it; the isAdded check makes calls made while the fragment is
     * detached do nothing.
     */
    public void setProVisible() {
        if (!isAdded()) return;
        if (CommonUtil.isRealVip()) {
            csl_setting_pro.setVisibility(View.GONE);
            // For VIP users the restore link becomes INVISIBLE and keeps its space, while the
            // banner becomes GONE.
            tv_restore.setVisibility(View.INVISIBLE);
        } else {
            csl_setting_pro.setVisibility(View.VISIBLE);
            tv_restore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows a bottom sheet with three theme buttons and a cancel button that dismisses it.
     * Touching outside does not close it.
     */
    private void showAddDialog() {
        AnyLayer icDialog = AnyLayer.with(getContext());
        icDialog.contentView(R.layout.dialog_change_theme);
        icDialog.backgroundColorInt(ContextCompat.getColor(getContext(), R.color.black99));
        icDialog.cancelableOnTouchOutside(false);
        icDialog.gravity(Gravity.BOTTOM);

        icDialog.onClickToDismiss(R.id.cl_theme_cancel);

        icDialog.contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View view) {
                return AnimHelper.createBottomInAnim(view);
            }

            @Override
            public Animator outAnim(View view) {
                return AnimHelper.createBottomOutAnim(view);
            }
        });


        // The binder is empty, so the sheet shows its layout as inflated.
        icDialog.bindData(new LayerManager.IDataBinder() {
            @Override
            public void bind(AnyLayer baseDialog) {

            }
        });

        // Each theme button runs the same order: dismiss, update label and banner, save the key
        // that initBaseView reads, switch the skin, then ask HomeActivity to refresh. The
        // preference is saved before the activity refresh, so it already holds the new theme when
        // updateUi runs.
        icDialog.onClick(R.id.iv_theme_blue, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer baseDialog, View v) {
                baseDialog.dismiss();
                tv_setting_theme_one.setText("青春蓝");

                PreferenceUtil.put("theme", "blue");
                csl_setting_pro.setBackgroundResource(R.drawable.bg_setting_pro_yellow_bg_bluetheme);
                // Blue and red load named skins with the same second argument 1, while yellow
                // restores the default theme instead of loading a skin.
                SkinCompatManager.getInstance().loadSkin("bluetheme",1);
                ((HomeActivity) requireActivity()).updateUi();
                ((HomeActivity) requireActivity()).notifychange();
            }
        });
        icDialog.onClick(R.id.iv_theme_yellow, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer baseDialog, View v) {
                baseDialog.dismiss();
                tv_setting_theme_one.setText("温馨黄");

                PreferenceUtil.put("theme", "yellow");
                csl_setting_pro.setBackgroundResource(R.drawable.bg_setting_pro_yellow_bg);
                SkinCompatManager.getInstance().restoreDefaultTheme();
                ((HomeActivity) requireActivity()).updateUi();
                ((HomeActivity) requireActivity()).notifychange();
            }
        });
        icDialog.onClick(R.id.iv_theme_red, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer baseDialog, View v) {
                baseDialog.dismiss();

                tv_setting_theme_one.setText("可爱红");

                PreferenceUtil.put("theme", "red");
                csl_setting_pro.setBackgroundResource(R.drawable.bg_setting_pro_yellow_bg_pinktheme);
                SkinCompatManager.getInstance().loadSkin("pinktheme",1);
                ((HomeActivity) requireActivity()).updateUi();
                ((HomeActivity) requireActivity()).notifychange();
            }
        });
        icDialog.show();
    }

    /**
     * Picks one of two files in the app directory according to the musicSuccess flag and reports
     * whether that file exists; a missing directory or file gives false.
     */
    private boolean caninto() {
        File file = PreferenceUtil.getBoolean("musicSuccess",false) ? new File(CommonUtil.getAppPath(requireContext()), "test1.mp4") : new File(CommonUtil.getAppPath(requireContext()), "test8.mp4") ;
        return file.exists();
    }
}
