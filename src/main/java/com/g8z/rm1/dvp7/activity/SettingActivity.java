/*
 * Drives the settings screen: it shows the saved theme, a "more apps" banner, a membership
 * purchase panel and shortcut rows for about, share, rating, feedback and theme switching.
 * initView restores the theme label and pro-panel background from the stored "theme" preference,
 * decides whether the membership entry is shown and fills the banner from config pictures, or asks
 * the server for them when config has none. Taps go through onViewClicked, which opens the
 * AnyLayer membership or theme dialogs or calls BFYMethod helpers. A purchase or restore that
 * succeeds writes "isPro", closes the dialog kept in al and shows a bottom sheet that finishes the
 * activity with result code 3. All click guards share the single timestamp currentTime.
 */
package com.g8z.rm1.dvp7.activity;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.request.BFYRequest;
import com.bafenyi.zh.bafenyilib.request.BFYRequestListener;
import com.bafenyi.zh.bafenyipaylib.PayListener;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.adapter.ProAdapter;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.bean.MessageEvent;
import com.g8z.rm1.dvp7.bean.ProBean;
import com.g8z.rm1.dvp7.bean.ProBean2;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;
import com.g8z.rm1.dvp7.view.LoopViewPager;
import com.g8z.rm1.dvp7.wighet.MoreViewHolder;
import com.ms.banner.Banner;
import com.ms.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

import skin.support.SkinCompatManager;

import static com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeFeedBack;
import static com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeMoreApp;
import static com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypePrivacy;
import static com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeUserAgreement;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.cl_more_1)
    public ConstraintLayout cl_more_1;
    @BindView(R.id.banner_more)
    public Banner banner_more;
    @BindView(R.id.iv_policy_tips)
    public ImageView iv_policy_tips;
    @BindView(R.id.tv_setting_price)
    public TextView tv_setting_price;
    @BindView(R.id.tv_restore)
    public TextView tv_restore;
    @BindView(R.id.cl_banner)
    public ConstraintLayout cl_banner;

    /**
     * Set by showProDialog from its argument. When true, buy() sends an analytics event before
     * paying and another after a successful payment.
     */
    public boolean taskPro;
    public long currentTime = 0;//防止屏幕连续点击判断时间变量
    /**
     * Holds the banner picture URIs, first from BFYConfig.getMoreAppPics() and, if that returns
     * null, from the getMoreAppPic request result.
     */
    public List<String> piclist = new ArrayList<> ();
    /**
     * Banner pages built from piclist. Entries whose URI contains the fixed filter string are
     * skipped, so this list can be shorter than piclist.
     */
    public List<ProBean2> proAppList = new ArrayList<>(); //声明一个空的List
    /**
     * The most recently shown membership dialog. buy(), restore() and hideAnyLayer() dismiss it
     * only while it is showing, and showProDialog refuses to open a second one while it is
     * showing.
     */
    public AnyLayer al = null;

    public boolean allow;
    @BindView(R.id.tv_setting_reputation)
    public TextView tv_setting_reputation;
    @BindView(R.id.tv_setting_share)
    public TextView tv_setting_share;
    @BindView(R.id.tv_setting_suggestion)
    public TextView tv_setting_suggestion;
    @BindView(R.id.tv_setting_about)
    public TextView tv_setting_about;
    @BindView(R.id.rly_moreapp)
    public ConstraintLayout rly_moreapp;
    @BindView(R.id.tv_setting_theme)
    public TextView tv_setting_theme;
    @BindView(R.id.tv_setting_theme_one)
    public TextView tv_setting_theme_one;
    @BindView(R.id.csl_setting_pro)
    public ConstraintLayout csl_setting_pro;
    @Override
    public int getLayout() {
        return R.layout.activity_setting;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView(Bundle savedInstanceState) {
        // Reset on every visit, so the flag becomes true only after a theme is picked in this
        // screen's theme dialog.
        PreferenceUtil.put("isChange", false);
        String theme = PreferenceUtil.getString("theme", "");
        // With no stored theme, the label and background keep their layout defaults. Any stored
        // value other than "red" or "blue" falls through to the yellow styling.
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

        // Runs before the banner setup, so the membership entry's visibility does not depend on
        // whether the banner loads.
        setProVisible();

        showMoreApp();
        // Once the user taps the banner's close icon, this preference stays true and the banner
        // container stays hidden on later visits without loading any pictures.
        boolean bannerClosed = PreferenceUtil.getBoolean("banShowMoreAppBanner", false);
        if (bannerClosed) {//用户已关闭更多应用banner
            cl_banner.setVisibility(View.GONE);
        } else {//显示更多应用banner
            piclist = BFYConfig.getMoreAppPics();
            if (piclist != null) {
                // For example, with three URIs where the second contains the filter string,
                // proAppList gets two pages, and the offscreen limit below becomes 2.
                for (int i = 0; i < piclist.size(); i++) {
                    Log.e("zxca","q" + piclist.size() );
                    ProBean2 proBean = new ProBean2();
                    proBean.setUri(piclist.get(i));
                    if (!piclist.get(i).contains("宝宝成长记录")) {
                        proAppList.add(proBean);
                    }
                }

                MoreViewHolder holder = new MoreViewHolder();
                // Setting the offscreen page limit to the page count keeps every banner page
                // alive, so swiping never rebuilds a page.
                banner_more.setPages(proAppList, holder)
                        .setOffscreenPageLimit(proAppList.size())
                        .setBannerStyle(0)
                        .start();
            }

            // Checked separately, not as an else branch, so the network request is made only when
            // config had no pictures cached.
            if (piclist == null) {
                BFYRequest.getMoreAppPic(new BFYRequestListener.getMoreAppPicResult() {
                    @Override
                    public void onResult(boolean success, ArrayList<String> pics) {
                        Log.e("zxca3334",""+success);
                        // On success, the result replaces piclist and is filtered the same way as
                        // the config list. The banner_more null check skips the update if the
                        // views are gone by the time the result arrives.
                        if (success) {
                            if (banner_more != null) {
                                piclist = pics;
                                for (int i = 0; i < piclist.size(); i++) {
                                    ProBean2 proBean = new ProBean2();
                                    proBean.setUri(piclist.get(i));
                                    if (!piclist.get(i).contains("宝宝成长记录")) {
                                        proAppList.add(proBean);
                                    }
                                }
                                MoreViewHolder holder = new MoreViewHolder();
                                banner_more.setPages(proAppList, holder)
                                        .setOffscreenPageLimit(proAppList.size())
                                        .setBannerStyle(0)
                                        .start();
                            }
                        } else {
                            // On failure, the banner, its container and the section cl_more_1 are
                            // all hidden, so the screen shows no empty banner area.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (banner_more != null) {
                                        banner_more.setVisibility(View.GONE);
                                        cl_banner.setVisibility(View.GONE);
                                        cl_more_1.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }
                    }
                });
            }
        }

        banner_more.setOnBannerClickListener(new OnBannerClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onBannerClick(List dataList, int position) {
                // Uses the shared currentTime, so a banner tap within 500 ms of any guarded tap on
                // this screen is ignored. Every banner page opens the same more-apps URL whatever
                // position was tapped.
                if (System.currentTimeMillis() - currentTime < 500) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                BFYMethod.openUrl(SettingActivity.this, UrlTypeMoreApp);
            }
        });
    }

    @OnClick({R.id.rly_l_about, R.id.iv_more_app_close, R.id.csl_setting_pro, R.id.iv_about_back,
            R.id.rly_theme_change,
            R.id.rly_moreapp, R.id.rly_share, R.id.rly_score, R.id.rly_feedback})
    public void onViewClicked(View v) {
        // Most cases share the same debounce stamp. For example, after a share tap at t=1000 ms, a
        // rating tap at t=1600 ms is dropped because 600 < 1000. The back, banner-close and
        // feedback cases have no guard.
        switch (v.getId()) {
            case R.id.csl_setting_pro:
                // If the guard passes, the membership dialog opens with taskPro false, so buy()
                // sends no analytics events for a purchase started here.
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                showProDialog(false);
                break;
            case R.id.iv_about_back://返回
                finish();
                break;
            case R.id.rly_l_about://关于我们
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                Intent intent = new Intent(this, AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.rly_moreapp://更多应用
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                BFYMethod.openUrl(this, UrlTypeMoreApp);
                break;
            case R.id.rly_share://分享
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                BFYMethod.share(this);
                break;
            case R.id.rly_score://评分
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                BFYMethod.score(this);
                break;
            case R.id.iv_more_app_close:
                // The flag is persisted before hiding, so initView skips the banner on the next
                // launch as well.
                PreferenceUtil.put("banShowMoreAppBanner", true);
                cl_banner.setVisibility(View.GONE);
                break;
            case R.id.rly_theme_change://主题切换
                // The theme row uses a 500 ms window, shorter than the 1000 ms used by the other
                // rows.
                if (System.currentTimeMillis() - currentTime < 500) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                showAddDialog();
                break;
            case R.id.rly_feedback://意见反馈
                BFYMethod.openUrl(this, UrlTypeFeedBack);
                break;
        }
    }

    /**
     * 发起购买
     *
     * @return 始终返回 true
     */
    public boolean checkToPay() {
        // Payment runs asynchronously, so the true return value does not report whether the
        // purchase went through.
        buy();
        return true;
    }

    /**
     * 隐藏当前布局
     */
    public void hideAnyLayer() {
        if (al != null && al.isShow()) {
            al.dismiss();
        }
    }

    //发起支付，成功后开通会员
    public void buy() {
        // The analytics events are sent only when the dialog was opened with useTask true.
        if (taskPro) {
            CommonUtil.tencentAnalytics(this, "one_13");
        }
        // The price passed here comes from the same CommonUtil.getPrice() shown in the dialog's
        // sale label. Only a success callback is handled, so a failed or cancelled payment leaves
        // the state unchanged.
        PayUtil.pay(this, CommonUtil.getPrice(), new PayListener.GetPayResult() {
            @Override
            public void onSuccess() {
                if (al != null && al.isShow()) {
                    al.dismiss();
                }
                // isPro is written before showGoPro, which writes it again and then notifies
                // listeners.
                PreferenceUtil.put("isPro", true);
                showGoPro();
                if (taskPro) {
                    CommonUtil.tencentAnalytics(SettingActivity.this, "one_14");
                }
            }
        });
    }

    /**
     * 恢复购买
     */
    public void restore() {
        // Restoring runs the same success steps as buy(), but sends no analytics events.
        PayUtil.restorePay(this, new PayListener.GetPayResult() {
            @Override
            public void onSuccess() {
                if (al != null && al.isShow()) {
                    al.dismiss();
                }
                PreferenceUtil.put("isPro", true);
                showGoPro();
            }
        });
    }

    /**
     * 设置是否显示会员购买界面
     */
    public void setProVisible() {
        // Guards against being called before the views are bound or after they are released.
        if (csl_setting_pro == null) {
            return;
        }
        // Relies on CommonUtil.isRealVip() rather than reading the "isPro" preference directly.
        if (CommonUtil.isRealVip()) {
            csl_setting_pro.setVisibility(View.GONE);
        } else {
            csl_setting_pro.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 开通会员成功后显示提示弹窗
     */
    private void showGoPro() {
        // postEventBus(MessageEvent.BuyVip) runs after isPro is written, so listeners reading the
        // flag see the new value. setProVisible then hides the purchase entry if
        // CommonUtil.isRealVip() now reports true.
        PreferenceUtil.put("isPro", true);
        postEventBus(MessageEvent.BuyVip);
        setProVisible();

        // This confirmation sheet cannot be dismissed by an outside touch or the back key, so its
        // button is the only way out. That button sets result code 3 and finishes the activity.
        AnyLayer dialog = AnyLayer.with(this);
        dialog.contentView(R.layout.dialog_vip_pro);
        dialog.gravity(Gravity.BOTTOM);
        dialog.backgroundColorInt(ContextCompat.getColor(this, R.color.black99));
        dialog.cancelableOnTouchOutside(false);
        dialog.cancelableOnClickKeyBack(false);
        dialog.onClick(R.id.btn_update, (layer, v) -> {
            layer.dismiss();
            setResult(3, new Intent());
            finish();
        });
        dialog.show();
    }

    /**
     * 更多应用是否显示
     */
    public void showMoreApp() {
        // The more-apps row's visibility is handed entirely to BFYMethod.setShowMoreApp.
        BFYMethod.setShowMoreApp(rly_moreapp);
    }

    private void showAddDialog() {
        // Theme picker sheet that slides in from the bottom. Each theme icon dismisses the sheet,
        // updates the label and the pro-panel background, stores the theme key that initView reads
        // back, switches the skin and sets "isChange".
        AnyLayer dialog = AnyLayer.with(this);
        dialog.contentView(R.layout.dialog_change_theme);
        dialog.backgroundColorInt(ContextCompat.getColor(this, R.color.black99));
        dialog.cancelableOnTouchOutside(false);
        dialog.gravity(Gravity.BOTTOM);
        dialog.onClickToDismiss(R.id.cl_theme_cancel);
        dialog.contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View v) {
                return AnimHelper.createBottomInAnim(v);
            }

            @Override
            public Animator outAnim(View v) {
                return AnimHelper.createBottomOutAnim(v);
            }
        });
        dialog.bindData(new LayerManager.IDataBinder() {
            @Override
            public void bind(AnyLayer layer) {

            }
        });
        dialog.onClick(R.id.iv_theme_blue, (layer, v) -> {
            layer.dismiss();

            tv_setting_theme_one.setText("青春蓝");

            // "blue" is the value initView matches to restore this label and background on the
            // next visit.
            PreferenceUtil.put("theme", "blue");
            csl_setting_pro.setBackgroundResource(R.drawable.bg_setting_pro_yellow_bg_bluetheme);
            // Selects the "bluetheme" skin with strategy argument 1, the same pair of arguments
            // used for the red theme below.
            SkinCompatManager.getInstance().loadSkin("bluetheme", 1);
            PreferenceUtil.put("isChange", true);
        });

        dialog.onClick(R.id.iv_theme_yellow, (layer, v) -> {
            layer.dismiss();

            tv_setting_theme_one.setText("温馨黄");

            // Stored as "yellow", but initView treats any stored value other than "red" or "blue"
            // as this theme.
            PreferenceUtil.put("theme", "yellow");
            csl_setting_pro.setBackgroundResource(R.drawable.bg_setting_pro_yellow_bg);
            // Yellow calls restoreDefaultTheme() instead of the loadSkin(name, 1) call used by the
            // other two themes.
            SkinCompatManager.getInstance().restoreDefaultTheme();
            PreferenceUtil.put("isChange", true);
        });

        dialog.onClick(R.id.iv_theme_red, (layer, v) -> {
            layer.dismiss();

            tv_setting_theme_one.setText("可爱红");

            // The stored key is "red" while the skin loaded below is named "pinktheme", so the key
            // and the skin name differ.
            PreferenceUtil.put("theme", "red");
            csl_setting_pro.setBackgroundResource(R.drawable.bg_setting_pro_yellow_bg_pinktheme);
            SkinCompatManager.getInstance().loadSkin("pinktheme", 1);
            PreferenceUtil.put("isChange", true);
        });
        dialog.show();
    }

    @SuppressLint("SetTextI18n")
    public void showProDialog(boolean useTask) {
        // Assigned before the already-showing check, so a rejected second call still replaces the
        // analytics flag used by a pending buy().
        taskPro = useTask;
        // A new list is created for each call, so rebinding one dialog cannot add pages from an
        // earlier dialog.
        List<ProBean> proBeans = new ArrayList<>();
        if (al != null && al.isShow()) {
            return;
        }
        AnyLayer dialog = AnyLayer.with(this);
        dialog.contentView(R.layout.dialog_pro_centre);
        dialog.backgroundColorInt(ContextCompat.getColor(this, R.color.black99));
        dialog.cancelableOnTouchOutside(false);
        dialog.gravity(Gravity.BOTTOM);
        dialog.onClickToDismiss(R.id.iv_pro_centre_back);
        dialog.contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View v) {
                return AnimHelper.createBottomInAnim(v);
            }

            @Override
            public Animator outAnim(View v) {
                return AnimHelper.createBottomOutAnim(v);
            }
        });
        dialog.bindData(new LayerManager.IDataBinder() {
            @Override
            public void bind(AnyLayer layer) {
                TextView tv_original_price = layer.getContentView().findViewById(R.id.tv_pro_centre_38);
                TextView tv_sale = layer.getContentView().findViewById(R.id.tv_18);
                tv_sale.setText(CommonUtil.getPrice());
                ImageView iv_pro_centre_1 = layer.getView(R.id.iv_pro_centre_1);
                ImageView iv_pro_centre_2 = layer.getView(R.id.iv_pro_centre_2);
                ImageView iv_pro_centre_3 = layer.getView(R.id.iv_pro_centre_3);
                ImageView iv_pro_centre_4 = layer.getView(R.id.iv_pro_centre_4);
                //水平viewpager
                LoopViewPager vp_pro = layer.getView(R.id.vp_pro);

                // Four privilege pages are added in icon order 1, 4, 3, 2. The four indicator dots
                // below assume exactly this count.
                ProBean proBean = new ProBean();
                proBean.setSrc(R.mipmap.icon_pro_privilege_1);
                proBeans.add(proBean);

                proBeans.add(new ProBean(R.mipmap.icon_pro_privilege_4));

                proBeans.add(new ProBean(R.mipmap.icon_pro_privilege_3));

                ProBean proBean4 = new ProBean();
                proBean4.setSrc(R.mipmap.icon_pro_privilege_2);
                proBeans.add(proBean4);

                vp_pro.setAdapter(new ProAdapter(proBeans, SettingActivity.this));

                vp_pro.setLooperPic(true);

                //ViewPager滑动监听
                vp_pro.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // All dots are reset to white, then the dot for the selected page is set
                        // to black. A position outside 0 to 3 leaves every dot white.
                        iv_pro_centre_1.setBackgroundResource(R.drawable.circle_white);
                        iv_pro_centre_2.setBackgroundResource(R.drawable.circle_white);
                        iv_pro_centre_3.setBackgroundResource(R.drawable.circle_white);
                        iv_pro_centre_4.setBackgroundResource(R.drawable.circle_white);
                        if (position == 0) {
                            iv_pro_centre_1.setBackgroundResource(R.drawable.circle_black);
                        } else if (position == 1) {
                            iv_pro_centre_2.setBackgroundResource(R.drawable.circle_black);
                        } else if (position == 2) {
                            iv_pro_centre_3.setBackgroundResource(R.drawable.circle_black);
                        } else if (position == 3) {
                            iv_pro_centre_4.setBackgroundResource(R.drawable.circle_black);
                        }
                    }
                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
                // Setting the flags this way replaces the paint's existing flags with
                // strike-through plus anti-alias.
                tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                // The original price is read from remote config as a string, with "40" as the
                // fallback, followed by a fixed unit suffix.
                tv_original_price.setText(BFYConfig.getOtherParamsForKey("original_price", "40") + "元");
                ConstraintLayout cl_one_month_pro = layer.getView(R.id.cl_one_month_pro);
                // Hidden with INVISIBLE rather than GONE, so the one-month option still takes up
                // its space in the layout.
                cl_one_month_pro.setVisibility(View.INVISIBLE);
            }
        });


        dialog.onClick(R.id.cl_theme_cancel, (layer, v) -> {
            layer.dismiss();
        });
        dialog.onClick(R.id.tv_restore, (layer, v) -> {
            // The restore, agreement, privacy and buy buttons share the screen-wide currentTime
            // debounce with the settings rows.
            if (System.currentTimeMillis() - currentTime < 1000) {
                return;
            }
            currentTime = System.currentTimeMillis();
            restore();
        });

        dialog.onClick(R.id.tv_pro_use, (layer, v) -> {
            if (System.currentTimeMillis() - currentTime < 1000) {
                return;
            }
            currentTime = System.currentTimeMillis();
            BFYMethod.openUrl(this, UrlTypeUserAgreement);
        });

        dialog.onClick(R.id.tv_pro_policy, (layer, v) -> {
            if (System.currentTimeMillis() - currentTime < 1000) {
                return;
            }
            currentTime = System.currentTimeMillis();
            BFYMethod.openUrl(this, UrlTypePrivacy);
        });

        // layer.dismiss() runs before the double-click guard, so a second tap within 1000 ms still
        // reaches layer.dismiss() but does not call checkToPay() again.
        dialog.onClick(R.id.bt_pro_buy, (layer, v) -> {
            layer.dismiss();
            if (System.currentTimeMillis() - currentTime < 1000) {
                return;
            }
            currentTime = System.currentTimeMillis();
            // The dialog is already dismissed at this point, so al.isShow() is false in buy's
            // success callback, and a later showProDialog call can open a new dialog.
            checkToPay();
        });
        // Stored before show() so that hideAnyLayer and the payment callbacks can reach this
        // dialog.
        al = dialog;
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a changed remote "PrivacyPolicy" value shows the tip icon
        // again. This method only compares the two values and never updates the stored copy, so
        // the icon stays visible until something else writes a matching value.
        if (!PreferenceUtil.getString("PrivacyPolicy", "").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", ""))) {
            iv_policy_tips.setVisibility(View.VISIBLE);
        } else {
            iv_policy_tips.setVisibility(View.INVISIBLE);
        }
    }
}
