/*
 * Runs the app's main screen: a bottom tab bar swaps five fragments in one container, and a set of
 * bottom-sheet dialogs covers the upgrade purchase, a promo carousel, app updates, a
 * notification-permission prompt and first-run guide screens. initView does one-time preference
 * and database setup, builds the fragment list, then initIntoType chooses between a promo-and-ad
 * path and opening a URL from a notification. The fragment index in lastSelectedPosition, the
 * dialog handle in al and the debounce timestamp in currentTime are shared across methods. Most
 * cross-launch state lives in PreferenceUtil keys that other screens also read and write.
 */
package com.g8z.rm1.dvp7.activity;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyipaylib.PayListener;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.adapter.MoreAppHolder;
import com.g8z.rm1.dvp7.adapter.ProAdapter;
import com.g8z.rm1.dvp7.application.App;
import com.g8z.rm1.dvp7.babyphoto.fragment.BabyFragment;
import com.g8z.rm1.dvp7.babyphoto.fragment.BabyGuideFragment;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.bean.CardItem;
import com.g8z.rm1.dvp7.bean.MessageEvent;
import com.g8z.rm1.dvp7.bean.ProBean;
import com.g8z.rm1.dvp7.bean.UserRecordInfo;
import com.g8z.rm1.dvp7.fragment.AboutFragment;
import com.g8z.rm1.dvp7.fragment.HomeRecordFragment;
import com.g8z.rm1.dvp7.fragment.TemplateFragment;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.JPushUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;
import com.g8z.rm1.dvp7.utils.TaskDialogUtil;
import com.g8z.rm1.dvp7.view.LoopViewPager;
import com.ms.banner.Banner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

import org.litepal.LitePal;

/**
 * Activity whose click bindings and layout come from BaseActivity hooks (getLayout, initView)
 * together with the BindView and OnClick annotations below.
 */
public class HomeActivity extends BaseActivity {

    @BindView(R.id.iv_home_tab)
    public RadioButton iv_home_tab;
    @BindView(R.id.iv_muban_tab)
    public RadioButton iv_muban_tab;
    @BindView(R.id.iv_time_tab)
    public RadioButton iv_time_tab;
    @BindView(R.id.iv_home_setting)
    public RadioButton iv_home_setting;
    @BindView(R.id.iv_red_tip)
    public ImageView iv_red_tip;
    @BindView(R.id.iv_new_update)
    public ImageView iv_new_update;

    //引导页
    @BindView(R.id.csl_guide_one)
    public ConstraintLayout csl_guide_one;
    @BindView(R.id.csl_guide_two)
    public ConstraintLayout csl_guide_two;
    @BindView(R.id.csl_guide_three)
    public ConstraintLayout csl_guide_three;

    @BindView(R.id.iv_red_tips)
    public ImageView iv_red_tips;
    @BindView(R.id.iv_home_show_add)
    public ImageView iv_home_show_add;
    @BindView(R.id.tb)
    public FrameLayout tb;

    @BindView(R.id.iv_home_add)
    public ImageView iv_home_add;

    @BindView(R.id.rl_guide_card)
    public ConstraintLayout rl_guide_card;
    public int test = 0;
    /**
     * Index into fragments of the fragment now shown. It can be 4, the guide fragment, when the
     * time tab is redirected, so the next switch hides the right one.
     */
    public int lastSelectedPosition = 0;//记录上次选中的第几项
    /**
     * Last dialog opened by showProDialog or showOneMonthDialog. showProDialog refuses to open
     * while it is showing, and buy, restore and hideAnyLayer dismiss it.
     */
    public AnyLayer al = null;
    /**
     * Filled once by getFragments. Its order must match the index constants below, plus index 4
     * for the guide fragment.
     */
    public ArrayList<Fragment> fragments;//fragment集合
    public FragmentManager fm;//fragment管理器
    public HomeRecordFragment homeFragment = new HomeRecordFragment();//主页面fragment
    public AboutFragment settingFragment = new AboutFragment();//关于页面fragment
    public BabyFragment remakeFragment = new BabyFragment();
    public BabyGuideFragment babyGuideFragment = new BabyGuideFragment();
    public TemplateFragment templateFragment = new TemplateFragment();
    /**
     * Time of the last accepted tap on the pro centre's restore, terms, privacy or buy buttons.
     * Starting at 0 means the first tap always passes the 1000 ms check.
     */
    public long currentTime = 0;

    /**
     * Positions in fragments that toggleFragment takes. TIMEFRAGMENT may be swapped for 4 at run
     * time.
     */
    public static final int HOMEFRAGMENT = 0;
    public static final int TEMPLATEFRAGMENT = 1;
    public static final int TIMEFRAGMENT = 2;
    public static final int SETTINGFRAGMENT = 3;

    @Override
    public int getLayout() {
        return R.layout.activity_home;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Default theme is written only when no theme string is stored, so a chosen theme survives
        // relaunches.
        if (PreferenceUtil.getString("theme", "").equals("")){
            PreferenceUtil.put("theme", "yellow");
        }

        // Both flags are cleared on every launch of this screen. onResume refreshes the home
        // fragment only when some other screen has set isChange back to true.
        PreferenceUtil.put("needPushAddTemp", false);
        PreferenceUtil.put("isChange", false);
        // Must come before anything that calls toggleFragment, since it assigns fm and fragments.
        initFragment();  //初始化所有页面
        getSwipeBackLayout().setEnableGesture(false);
        // Checks for an existing order on the goods code and price. The success callback is empty,
        // so the result does not change this screen.
        PayUtil.checkOrderForHome(App.getInstance(), this, "YOUR_APP_ID", "YOUR_APP_SECRET", getGoodsCode(), getGoodsName(), CommonUtil.getPrice(), true, new PayListener.GetPayResult() {
            @Override
            public void onSuccess() {

            }
        });
        // The first guide page stays visible on each launch until the third guide page is tapped
        // and guideShow is saved.
        if (!PreferenceUtil.getBoolean("guideShow", false)){
            csl_guide_one.setVisibility(View.VISIBLE);
        }
        addScaleTouch(iv_home_add);

        // One-time step guarded by its own flag. If all six share flags are already set, as
        // getMBFree checks, oneMonthPro is cleared.
        if(!PreferenceUtil.getBoolean("asfsafwzz",false)){
            PreferenceUtil.put("asfsafwzz",true);
            if(getMBFree()){
                PreferenceUtil.put("oneMonthPro",false);
            }
        }

        // One-time pass that recomputes each stored record's timeNum from its time string and
        // saves it. On a fresh install this block and the next one both run once, each under its
        // own flag.
        if(!PreferenceUtil.getBoolean("aszzf15z",false)){
            PreferenceUtil.put("aszzf15z",true);
            for (UserRecordInfo userRecordInfo:LitePal.findAll(UserRecordInfo.class)){
                userRecordInfo.setTimeNum(CommonUtil.getTimeNum(userRecordInfo.getTime()));
                userRecordInfo.save();
            }
        }

        if (!PreferenceUtil.getBoolean("hhzaw", false)) {
            PreferenceUtil.put("hhzaw", true);
            //针对所有数据设置下
            for (UserRecordInfo userRecordInfo : LitePal.findAll(UserRecordInfo.class)) {
                userRecordInfo.setTimeNum(CommonUtil.getTimeNum(userRecordInfo.getTime()));
                userRecordInfo.save();
            }
        }

        // Runs after the fragments are set up, so the dialogs and the ad it may open sit over the
        // home tab.
        initIntoType();

    }

    /**
     * Shows the home fragment with replace and marks position 0, so the first toggleFragment call
     * hides the home fragment as its "from".
     */
    private void initFragment() {
        fragments = getFragments();
        fm = getSupportFragmentManager();
        toggleState(true, false, false, false);// 选中首页
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.tb, fragments.get(0));
        ft.commit();
        lastSelectedPosition = 0;
    }

    /**
     * App.appNotifyType is 1 when the app was opened from a notification; any other value except 0
     * matches neither case. It is reset to 0 afterwards, so a later call takes the normal path.
     */
    private void initIntoType() {
        switch (App.appNotifyType) {
            case 0: {
                Log.e("hhc", "用户正常启动进入");
                if (!CommonUtil.isVip()) {

                    // The promo dialog waits until the guide is done and is skipped for VIP users.
                    // The full-screen ad is attempted in both cases, and showNewInsertAd makes its
                    // own VIP check.
                    if (PreferenceUtil.getBoolean("guideShow",false)) {
                        isShowOneMonthDialog();
                    }
                }
                showNewInsertAd();
                break;
            }
            case 1: {
                Log.e("hhc", "用户点击通知进入");
                String url = PreferenceUtil.getString("notifyUrl", "");
                openUrl(url);
                break;
            }
        }
        App.appNotifyType = 0;
    }

    /**
     * Shows the promo when no start time is stored (the "0" default) or when getGapCount on the
     * stored time returns 30 or more. Clearing oneMonthPro first keeps the one-month entry visible
     * in the pro centre.
     */
    private void isShowOneMonthDialog() {
        if (isFinishing()) return;
        if (PreferenceUtil.getString("one_month_pro_time", "0").equals("0")) {
            PreferenceUtil.put("oneMonthPro", false);
            showOneMonthDialog();
        }else{
            if (CommonUtil.getGapCount(PreferenceUtil.getString("one_month_pro_time", "0"))>=30){
                PreferenceUtil.put("oneMonthPro", false);
                showOneMonthDialog();
            }
        }
    }


    /**
     * Bottom prompt that the back key cannot close. The button opens settings through
     * CommonUtil.toSetting, and the close control stores the current time through
     * setFirstSetNotificationDate.
     */
    private void notification() {
        AnyLayer anyLayer = AnyLayer.with(this);
        anyLayer.contentView(R.layout.dialog_jupsh_layout);
        anyLayer.cancelableOnClickKeyBack(false);
        anyLayer.gravity(Gravity.BOTTOM);
        anyLayer.backgroundColorInt(ContextCompat.getColor(this, R.color.white30));
        anyLayer.onClick(R.id.btn_update, (layer, target) -> {
            CommonUtil.toSetting(HomeActivity.this);
            layer.dismiss();
        });
        anyLayer.onClick(R.id.iv_data_error_close, (layer, target) -> {
            CommonUtil.setFirstSetNotificationDate(new Date().getTime());
            layer.dismiss();
        });
        anyLayer.show();
    }

    /**
     * An empty URL does nothing. A non-empty URL is handed over through the myUrl preference, not
     * as an intent extra.
     */
    private void openUrl(String url) {
        if(isFinishing())return;
        if (!url.equals("")) {
            PreferenceUtil.put("myUrl", url);
            startActivity(new Intent(HomeActivity.this, UrlActivity.class));
        }
    }

    /**
     * Both config strings must parse as integers, otherwise parseInt throws. For example, an
     * update version of 12 against code 11 shows the update badge, while 11 against 11 clears
     * App.isOldUpdate.
     */
    private void setBaseConfig() {
        if (Integer.parseInt(BFYConfig.getUpdateVersion()) > Integer.parseInt(BFYConfig.getAppVersionCode())) {
            showUpdateTips();
        } else {
            App.isOldUpdate = false;
        }
        // The notification prompt is delayed 200 ms, and showMyNotificationDialog lets it run at
        // most once per activity instance.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showMyNotificationDialog();
            }
        }, 200);
    }

    /**
     * True only when all six share-card flags are set; a missing key counts as false.
     */
    private boolean getMBFree() {
        return PreferenceUtil.getBoolean("oneShareCard",false) &&
                PreferenceUtil.getBoolean("twoShareCard",false) &&
                PreferenceUtil.getBoolean("threeShareCard",false) &&
                PreferenceUtil.getBoolean("fourShareCard",false) &&
                PreferenceUtil.getBoolean("fiveShareCard",false) &&
                PreferenceUtil.getBoolean("sixShareCard",false);
    }

    @Override
    public void initAnylayerShow() {
        super.initAnylayerShow();
        // Runs after BaseActivity's own handling, then does the version check and schedules the
        // notification prompt.
        setBaseConfig();
    }

    /**
     * PRO确认购买弹窗
     */
    private void showGoPro() {
        PreferenceUtil.put("isPro", true);
        if (settingFragment != null) {
            settingFragment.setProVisible();
        }
        postEventBus(MessageEvent.BuyVip);
        TaskDialogUtil.getInstance().hideAnyLayer();
        AnyLayer anyLayer = AnyLayer.with(this);
        anyLayer.contentView(R.layout.dialog_vip_pro);
        anyLayer.cancelableOnClickKeyBack(false);
        anyLayer.gravity(Gravity.BOTTOM);
        anyLayer.backgroundColorInt(ContextCompat.getColor(this, R.color.black99));
        anyLayer.cancelableOnTouchOutside(false);
        anyLayer.onClick(R.id.btn_update, (layer, target) -> {
            //关闭弹窗，取消卡片删除状态并隐藏PRO页面
            layer.dismiss();
            // Dismissing the confirmation also takes the home fragment out of card-delete mode and
            // hides its PRO view.
            homeFragment.cancelCardDetele();
            homeFragment.hidePro();
        });
        anyLayer.show();
    }

    /**
     * Set by every showProDialog call, including one that returns early, and read by buy to decide
     * whether to log the one_13 and one_14 analytics events.
     */
    public boolean taskPro;

    /**
     * Time of the last back press that showed the exit toast; see onKeyDown.
     */
    public long mExitTime;

    /**
     * //PRO中心
     *
     * @param task = 任务弹窗式调用的PRO显示false是普通方式
     */
    public void showProDialog(boolean task) {
        this.taskPro = task;
        ArrayList<ProBean> proBeans = new ArrayList<>();
        // Returns when al is showing. Because showOneMonthDialog also assigns al, an open promo
        // dialog blocks the pro centre too.
        if (al != null && al.isShow()) return;
        AnyLayer anyLayer = AnyLayer.with(this);
        anyLayer.contentView(R.layout.dialog_pro_centre);
        anyLayer.backgroundColorInt(ContextCompat.getColor(this, R.color.whitecc));
        anyLayer.cancelableOnTouchOutside(false);
        anyLayer.gravity(Gravity.BOTTOM);
        anyLayer.onClickToDismiss(R.id.iv_pro_centre_back);
        anyLayer.contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View target) {
                return AnimHelper.createBottomInAnim(target);
            }

            @Override
            public Animator outAnim(View target) {
                return AnimHelper.createBottomOutAnim(target);
            }
        });
        // Four privilege images are added in the order 1, 4, 3, 2 and shown by a looping pager.
        // Its four dots follow the selected page.
        anyLayer.bindData(layer -> {
            TextView tv_pro_centre_38 = layer.getContentView().findViewById(R.id.tv_pro_centre_38);
            TextView tv_18 = layer.getContentView().findViewById(R.id.tv_18);
            tv_18.setText(CommonUtil.getPrice());
            ImageView iv_pro_centre_1 = layer.getView(R.id.iv_pro_centre_1);
            ImageView iv_pro_centre_2 = layer.getView(R.id.iv_pro_centre_2);
            ImageView iv_pro_centre_3 = layer.getView(R.id.iv_pro_centre_3);
            ImageView iv_pro_centre_4 = layer.getView(R.id.iv_pro_centre_4);
            LoopViewPager vp_pro = layer.getView(R.id.vp_pro);
            ProBean item1 = new ProBean();
            item1.setSrc(R.mipmap.icon_pro_privilege_1);
            proBeans.add(item1);
            proBeans.add(new ProBean(R.mipmap.icon_pro_privilege_4));
            proBeans.add(new ProBean(R.mipmap.icon_pro_privilege_3));
            ProBean item2 = new ProBean();
            item2.setSrc(R.mipmap.icon_pro_privilege_2);
            proBeans.add(item2);
            ProAdapter mProAdapter = new ProAdapter(proBeans, HomeActivity.this);
            vp_pro.setAdapter(mProAdapter);
            vp_pro.setLooperPic(true);
            vp_pro.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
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
            // The original price comes from remote config with "40" as the default, and is drawn
            // struck through with anti-aliasing kept on.
            tv_pro_centre_38.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tv_pro_centre_38.setText(BFYConfig.getOtherParamsForKey("original_price", "40") + "元");
            final ConstraintLayout cl_one_month_pro = layer.getView(R.id.cl_one_month_pro);
            // The one-month entry is hidden in task mode, for VIP users, or whenever oneMonthPro
            // is true. Otherwise it stays visible.
            if (task) {
                cl_one_month_pro.setVisibility(View.INVISIBLE);
            }else{
                if (CommonUtil.isVip()){
                    cl_one_month_pro.setVisibility(View.INVISIBLE);
                }
            }
            if (PreferenceUtil.getBoolean("oneMonthPro",false)){
                cl_one_month_pro.setVisibility(View.INVISIBLE);
            }
        });
        // Opens the task dialog over the pro centre without closing it.
        anyLayer.onClick(R.id.cl_one_month_pro, (layer, target) -> {
            TaskDialogUtil.getInstance().showStartTaskDialog(HomeActivity.this);
        });
        anyLayer.onClick(R.id.cl_theme_cancel, (layer, target) -> {
            layer.dismiss();
        });
        anyLayer.onClick(R.id.tv_restore, (layer, target) -> {

            // Debounce shared through currentTime. With currentTime at 10000, a tap at 10500 is
            // ignored (500 < 1000), while a tap at 11200 runs and sets currentTime to 11200.
            if((System.currentTimeMillis() - currentTime) < 1000) {
                return;
            }
            currentTime = System.currentTimeMillis();
            restore();
        });
        anyLayer.onClick(R.id.tv_pro_use, (layer, target) -> {
            if((System.currentTimeMillis() - currentTime) < 1000) {
                return;
            }
            currentTime = System.currentTimeMillis();
            BFYMethod.openUrl(this, com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeUserAgreement);
        });
        anyLayer.onClick(R.id.tv_pro_policy, (layer, target) -> {
            if((System.currentTimeMillis() - currentTime) < 1000) {
                return;
            }
            currentTime = System.currentTimeMillis();
            BFYMethod.openUrl(this, com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypePrivacy);
        });
        anyLayer.onClick(R.id.bt_pro_buy, (layer, target) -> {
            // The sheet is dismissed before the debounce check, so a debounced tap still closes
            // the dialog without starting payment.
            layer.dismiss();
            if((System.currentTimeMillis() - currentTime) < 1000) {
                return;
            }
            currentTime = System.currentTimeMillis();
            checkToPay();
        });
        // Stored before show, so hideAnyLayer and the payment callbacks can dismiss this sheet.
        al = anyLayer;
        anyLayer.show();
    }

    /**
     * Skipped for VIP users and when oneMonthPro is set. For new users it logs one analytics event
     * before the request and another when the reward shows; errors and close are ignored.
     */
    private void showNewInsertAd(){
            if (CommonUtil.isVip()) return;
            if (PreferenceUtil.getBoolean("oneMonthPro",false))return;
            if (PreferenceUtil.getBoolean("newUser", false)) {
                JPushUtil.jPushAnalyze("006-1.30600.0-new2");
            }
            BFYAdMethod.showFullScreenVideoAd(this, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new FullScreenVideoAdCallback() {

                @Override
                public void onRewardSuccessShow() {
                    if (PreferenceUtil.getBoolean("newUser", false)) {
                        JPushUtil.jPushAnalyze("007-1.30600.0-new3");
                    }
                }

                @Override
                public void error(boolean success, String msg, int terrorcode) {
                }

                @Override
                public void OnClose() {

                }
            });

    }

    /**
     * Always returns true right after starting buy. The value does not reflect whether payment
     * succeeded.
     */
    public boolean checkToPay() {
        buy();
        return true;
    }

    public void checkrestore() {
        restore();
    }

    /**
     * Dismisses whichever dialog al last referred to, if it is still showing.
     */
    public void hideAnyLayer() {
        if (al != null && al.isShow()) {
            al.dismiss();
        }
    }

    /**
     * PRO，activity方法
     */

    public void buy() {

        // Only the success callback is handled. A failed or cancelled payment leaves the pro
        // centre dismissed and isPro unchanged.
        if (taskPro) CommonUtil.tencentAnalytics(HomeActivity.this, "one_13");
        PayUtil.pay(HomeActivity.this, CommonUtil.getPrice(), new PayListener.GetPayResult() {

            @Override
            public void onSuccess() {
                if (al != null && al.isShow()) {
                    al.dismiss();
                }
                // isPro is also set again inside showGoPro, which then runs its follow-up steps.
                PreferenceUtil.put("isPro", true);
                showGoPro();
                if (taskPro) CommonUtil.tencentAnalytics(HomeActivity.this, "one_14");
            }
        });
    }

    public void restore() {
        // Same success path as buy but without analytics. Any restored purchase marks the user
        // PRO.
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

    //功能项代码，设置为功能点ID
    private String getGoodsCode() {
        return "babyRecord";
    }

    //功能项名字，设置为功能点display_name
    private String getGoodsName() {
        return "PRO高级版";
    }

    /**
     * Returns four distinct indexes in [0, length) by stepping a clashing pick forward with
     * wraparound, so length must be at least 4. showOneMonthDialog always passes at least 5.
     * Example with length 5 and raw picks 2, 2, 2, 3: index 1 becomes 3, index 2 steps to 3 and
     * then 4, index 3 steps to 4 and then 0, giving {2, 3, 4, 0}.
     */
    private int[] getRandomNum(int length) {
        int[] result = {0, 1, 2, 3};
        Random rand = new Random();
        result[0] = rand.nextInt(length);
        result[1] = rand.nextInt(length);
        result[2] = rand.nextInt(length);
        result[3] = rand.nextInt(length);
        // A single step is enough here because index 1 only has to differ from index 0.
        if (result[1] == result[0]) {
            result[1] = (result[1] + 1) % length;
        }
        while (result[2] == result[0] || result[2] == result[1]) {
            result[2] = (result[2] + 1) % length;
        }
        while (result[3] == result[0] || result[3] == result[1] || result[3] == result[2]) {
            result[3] = (result[3] + 1) % length;
        }
        return result;
    }

    /**
     * 本手机未分享项
     */
    private void showOneMonthDialog() {
        AnyLayer anyLayer = AnyLayer.with(this);
        anyLayer.contentView(R.layout.dialog_one_month);
        anyLayer.cancelableOnClickKeyBack(false);
        anyLayer.cancelableOnTouchOutside(false);
        anyLayer.gravity(Gravity.BOTTOM);
        anyLayer.contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View target) {
                return AnimHelper.createBottomInAnim(target);
            }

            @Override
            public Animator outAnim(View target) {
                return AnimHelper.createBottomOutAnim(target);
            }
        });
        anyLayer.backgroundColorInt(ContextCompat.getColor(this, R.color.color_4d000000));
        anyLayer.bindData(new LayerManager.IDataBinder() {
            @Override
            public void bind(AnyLayer layer) {
                // Set when the layer binds, so showProDialog's guard and hideAnyLayer treat this
                // promo as the current dialog.
                al = layer;
                ConstraintLayout tv_update = layer.getView(R.id.tv_update);
                TextView iv_data_error_close = layer.getView(R.id.iv_data_error_close);
                ImageView iv_pro_centre_1 = layer.getView(R.id.iv_pro_centre_1);
                ImageView iv_pro_centre_2 = layer.getView(R.id.iv_pro_centre_2);
                ImageView iv_pro_centre_3 = layer.getView(R.id.iv_pro_centre_3);
                ImageView iv_pro_centre_4 = layer.getView(R.id.iv_pro_centre_4);
                addScaleTouch(tv_update);
                addScaleTouch(iv_data_error_close);
                Banner banners = layer.getView(R.id.bannerMoreApp);
                List<Integer> list = new ArrayList<>();
                List<ImageView> picPoint = new ArrayList<>();
                picPoint.add(iv_pro_centre_1);
                picPoint.add(iv_pro_centre_2);
                picPoint.add(iv_pro_centre_3);
                picPoint.add(iv_pro_centre_4);
                if (!PreferenceUtil.getBoolean("oneShareCard", false)) {
                    list.add(R.mipmap.icon_one_month_bg1);
                }
                if (!PreferenceUtil.getBoolean("twoShareCard", false)) {
                    list.add(R.mipmap.icon_one_month_bg2);
                }
                if (!PreferenceUtil.getBoolean("threeShareCard", false)) {
                    list.add(R.mipmap.icon_one_month_bg3);
                }
                if (!PreferenceUtil.getBoolean("fourShareCard", false)) {
                    list.add(R.mipmap.icon_one_month_bg4);
                }
                if (!PreferenceUtil.getBoolean("fiveShareCard", false)) {
                    list.add(R.mipmap.icon_one_month_bg5);
                }
                if (!PreferenceUtil.getBoolean("sixShareCard", false)) {
                    list.add(R.mipmap.icon_one_month_bg6);
                }
                list.add(R.mipmap.icon_one_month_bg7);
                list.add(R.mipmap.icon_one_month_bg8);
                list.add(R.mipmap.icon_one_month_bg9);
                list.add(R.mipmap.icon_one_month_bg10);
                list.add(R.mipmap.icon_one_month_bg11);

                if (list.size() > 0) {
                    List<Integer> pages = new ArrayList<>();
                    int[] picks = getRandomNum(list.size());
                    for (int i = 0; i < picks.length; i++) {
                        pages.add(list.get(picks[i]));
                    }
                    // The offscreen limit equals the page count, so all four pages stay loaded.
                    banners.setPages(pages, new MoreAppHolder()).setOffscreenPageLimit(pages.size()).setBannerStyle(0).start();
                    if (picPoint.size() > 1) {
                        for (int i = 0; i < picPoint.size(); i++) {
                            picPoint.get(i).setVisibility(View.VISIBLE);
                        }
                        picPoint.get(0).setBackgroundResource(R.drawable.circle_black);
                        //为banner设置轮播监听
                        banners.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                for (int i = 0; i < picPoint.size(); i++) {
                                    picPoint.get(i).setBackgroundResource(R.drawable.circle_white);
                                }
                                //设置选中状态的圆点
                                picPoint.get(position % (picPoint.size())).setBackgroundResource(R.drawable.circle_black);
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });
                    }
                }
            }
        });

        // Logs an analytics event and opens the task dialog over the promo, which stays open.
        anyLayer.onClick(R.id.tv_update, (layer, target) -> {
            CommonUtil.tencentAnalytics(HomeActivity.this, "new_dialog_task_1");
            TaskDialogUtil.getInstance().showStartTaskDialog(HomeActivity.this);
        });
        anyLayer.onClick(R.id.iv_data_error_close, (layer, target) -> {
            layer.dismiss();
        });
        anyLayer.show();
    }

    /**
     * 版本更新弹窗
     */
    private void showUpdateDialog(boolean is_force) {
        AnyLayer anyLayer = AnyLayer.with(this);
        anyLayer.contentView(R.layout.dialog_new_version);
        anyLayer.backgroundColorInt(ContextCompat.getColor(this, R.color.bg_dialog2));
        anyLayer.cancelableOnTouchOutside(false);
        anyLayer.gravity(Gravity.BOTTOM);
        anyLayer.bindData(new LayerManager.IDataBinder() {
            @Override
            public void bind(AnyLayer layer) {
                ImageView iv_score_close = layer.getView(R.id.iv_score_close);
                Button syt_score = layer.getView(R.id.syt_score);
                addScaleTouch(syt_score);
                //强制更新时不可关闭
                if (is_force) {
                    iv_score_close.setVisibility(View.INVISIBLE);
                    layer.cancelableOnClickKeyBack(false);
                }
            }
        });
        anyLayer.onClick(R.id.iv_score_close, (layer, target) -> {
            layer.dismiss();
        });
        anyLayer.onClick(R.id.syt_score, (layer, target) -> {
            BFYMethod.updateApk(HomeActivity.this);
            if (!is_force) {
                layer.dismiss();
            }
        });
        anyLayer.show();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here. The first press, or any press more than 2000 ms after the
        // last toast, shows the toast. A second press within 2000 ms finishes the activity; for
        // example, presses 1500 ms apart exit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - mExitTime > 2000) {
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 展示更新项
     */
    private void showUpdateTips() {
        // Setting isOldUpdate stops onResume from touching iv_red_tip, so the update badge
        // replaces the privacy red dot until the next launch.
        App.isOldUpdate = true;
        iv_red_tip.setVisibility(View.INVISIBLE);
        iv_new_update.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the TaskDialogUtil singleton's state when this screen goes away.
        TaskDialogUtil.getInstance().destroy();
    }

    @OnClick({R.id.iv_home_tab, R.id.iv_time_tab, R.id.iv_muban_tab, R.id.iv_home_setting, R.id.iv_home_add,
            R.id.csl_home_tab, R.id.csl_muban_tab, R.id.csl_time_tab, R.id.csl_setting_tab,
            R.id.csl_guide_one, R.id.csl_guide_two, R.id.csl_guide_three
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.csl_guide_three:
                csl_guide_three.setVisibility(View.GONE);
                PreferenceUtil.put("guideShow", true);
                if (!CommonUtil.isVip()) {
                    if (PreferenceUtil.getString("one_month_pro_time", "0").equals("0")) {
                        PreferenceUtil.put("oneMonthPro", false);
                    }else {
                        if (CommonUtil.getGapCount(PreferenceUtil.getString("one_month_pro_time", "0")) >= 30) {
                            PreferenceUtil.put("oneMonthPro", false);
                        }
                    }
                }
                break;
            case R.id.csl_guide_one:
                csl_guide_one.setVisibility(View.GONE);
                csl_guide_three.setVisibility(View.VISIBLE);
                break;
            case R.id.csl_guide_two:
                csl_guide_two.setVisibility(View.GONE);
                csl_guide_three.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_home_add:
                //点击添加卡片，卡片删除中时只取消删除
                if(homeFragment.cancelCardDetele()) return;

                    Intent intent = new Intent();
                    final Calendar c = Calendar.getInstance();
                    int mYear = c.get(Calendar.YEAR); // 获取当前年份
                    // Calendar.MONTH is zero-based, so one is added. March is stored as 3.
                    int mMonth = c.get(Calendar.MONTH) + 1;// 获取当前月份
                    int mDay = c.get(Calendar.DAY_OF_MONTH);// 获取当前月份的日期号码
                    PreferenceUtil.put("isChangeDate", true);
                    PreferenceUtil.put("mYear", mYear);
                    PreferenceUtil.put("mMonth", mMonth);
                    PreferenceUtil.put("mDay", mDay);
                    // Coordinates are reset to 0 and today's date is stored in preferences before
                    // the card builder opens.
                    PreferenceUtil.put("longitude", 0f);
                    PreferenceUtil.put("latitude", 0f);
                    startActivity(new Intent(this, CustomsBuildActivity.class));
                    break;
            case R.id.iv_home_tab:
            case R.id.csl_home_tab:
                // Unlike the time tab, the home tab leaves delete mode and still switches.
                homeFragment.cancelCardDetele();
                toggleState(true, false, false, false);
                toggleFragment(HOMEFRAGMENT);
                break;
            case R.id.csl_muban_tab:
            case R.id.iv_muban_tab:
                toggleState(false, true, false, false);
                toggleFragment(TEMPLATEFRAGMENT);
                break;
            case R.id.csl_time_tab:
            case R.id.iv_time_tab:
                // A tap made while cards are in delete mode only ends that mode, so a second tap
                // is needed to open the time tab.
                if(homeFragment.cancelCardDetele()) return;
                toggleState(false, false, true, false);
                toggleFragment(TIMEFRAGMENT);
                break;
            case R.id.csl_setting_tab:
            case R.id.iv_home_setting:
                toggleState(false, false, false, true);
                toggleFragment(SETTINGFRAGMENT);
                break;

            default:
                break;
        }
    }



    public void showAddHint() {
        iv_home_show_add.setVisibility(View.VISIBLE);
    }

    public void closeAddHint() {
        iv_home_show_add.setVisibility(View.GONE);
    }

    /**
     * Exactly one flag is expected to be true. Selecting the time tab also clears the persisted
     * redTips flag and hides its dot.
     */
    private void toggleState(boolean home, boolean template, boolean time, boolean setting) {
        iv_home_tab.setChecked(home);
        iv_home_setting.setChecked(setting);
        iv_time_tab.setChecked(time);
        iv_muban_tab.setChecked(template);
        if (time) { //点击时间页面都需要清除小红点
            PreferenceUtil.put("redTips", false);
            iv_red_tips.setVisibility(View.INVISIBLE);
        }
    }

    public void toggleFragment(int position) {
        // Does nothing once the activity is finishing.
        if (HomeActivity.this.isFinishing()) return;
        FragmentTransaction ft = fm.beginTransaction();
        // With no "year" int stored (-1), the time tab shows the guide fragment at index 4. For
        // example, toggleFragment(2) then shows index 4 and stores 4 in lastSelectedPosition.
        if (position == TIMEFRAGMENT && PreferenceUtil.getInt("year", -1) == -1) position = 4;//4是引导页
        Fragment to = fragments.get(position);
        Fragment from = fragments.get(lastSelectedPosition);
        // Fragments are added on first use and only hidden or shown afterwards, so each one keeps
        // its view state between tab switches.
        if (to.isAdded()) {
            ft.hide(from).show(to);
        } else {
            ft.hide(from).add(R.id.tb, to);
        }
        // Allows the commit even after the activity state is saved, at the cost of the change
        // possibly being lost on restore.
        ft.commitAllowingStateLoss();
        lastSelectedPosition = position;
    }

    /**
     * Order is home, template, time, settings, guide, matching the index constants and the value 4
     * used in toggleFragment.
     */
    public ArrayList<Fragment> getFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(homeFragment);
        fragments.add(templateFragment);
        fragments.add(remakeFragment);
        fragments.add(settingFragment);
        fragments.add(babyGuideFragment);
        return fragments;
    }

    public boolean showNotify = false;

    /**
     * 展示系统通知弹窗
     */
    private void showMyNotificationDialog() {
        if (showNotify) return;
        showNotify = true;
        boolean isNotificationEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        if (!isNotificationEnabled) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date();
            String curDateString = formatter.format(date) + "notify";
            if (PreferenceUtil.getBoolean("allowNotify", true)) {
                PreferenceUtil.put("allowNotify", false);
                PreferenceUtil.put(curDateString, 1);
                notification();
            }
        }
    }

    public void updateCard() {
        homeFragment.updateCard();
    }

    public void updateUi() {
        if (homeFragment != null) homeFragment.updateUi();
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The privacy red dot shows when the remote PrivacyPolicy value differs from the stored
        // one. This is skipped while an update is pending, because showUpdateTips owns that area.
        if (!App.isOldUpdate) {
            if (BFYConfig.getOtherParamsForKey("PrivacyPolicy", "").equals(PreferenceUtil.getString("PrivacyPolicy", ""))) {
                iv_red_tip.setVisibility(View.GONE);
            } else {
                iv_red_tip.setVisibility(View.VISIBLE);
            }
        }

        // The template tab icon depends on the stored sex value, and the drawable needs bounds set
        // before setCompoundDrawablesRelative will draw it.
        if ("女".equals(PreferenceUtil.getString("sex", ""))) {
            Drawable top = getResources().getDrawable(R.drawable.select_tab_muban_girl);
            top.setBounds(0, 0, top.getIntrinsicWidth(), top.getIntrinsicHeight());
            //将图片放到TextView中
            iv_muban_tab.setCompoundDrawablesRelative(top, null, null, null);
        }else{
            Drawable top = getResources().getDrawable(R.drawable.select_tab_muban);
            top.setBounds(0, 0, top.getIntrinsicWidth(), top.getIntrinsicHeight());
            //将图片放到TextView中
            iv_muban_tab.setCompoundDrawablesRelative(top, null, null, null);
        }
        // The add hint is hidden once any card exists. Nothing in this method shows it again.
        if (LitePal.findAll(CardItem.class).size() != 0) {
            closeAddHint();
        }
        // Refreshes the home fragment when another screen has set isChange. The flag is not
        // cleared here.
        if (PreferenceUtil.getBoolean("isChange", false)) {
            updateUi();
            notifychange();
        }
        Log.e("11w", "1");
        // Only shows the dot. Hiding it happens in toggleState when the time tab is selected.
        if (PreferenceUtil.getBoolean("redTips", false)) {
            iv_red_tips.setVisibility(View.VISIBLE);
        }
    }

    public void notifychange() {

        if (homeFragment != null) {
            homeFragment.notifyDataSetChanged();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 111 is the request code used by intentGo for the add-success screen.
        if (requestCode == 111) {
            if (remakeFragment != null) {
                UserRecordInfo lastRecord = LitePal.findLast(UserRecordInfo.class);
                if (lastRecord != null) {
                    if (!lastRecord.getPhotoAddress().equals("")) {
                        int clickRemakeItem = PreferenceUtil.getInt("clickRemakeItem", 0);
                    }
                }
            }
            Log.e("返回值", "111");
        }
    }

    /**
     * Passes the record fields as bundle extras and starts the screen for result with request code
     * 111, which onActivityResult checks.
     */
    public void intentGo(String title, String remake, String photoAddress, String remakeAddress, String babyTime, int photoShareType) {
        Intent intent = new Intent(HomeActivity.this, AddDetailSuccessActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("Title", title);
        bundle.putString("Remake", remake);
        bundle.putString("PhotoAddress", photoAddress);
        bundle.putString("RemakeAddress", remakeAddress);
        bundle.putString("Time", babyTime);
        bundle.putInt("photoShareType", photoShareType);
        intent.putExtras(bundle);
        startActivityForResult(intent, 111);
    }


}
