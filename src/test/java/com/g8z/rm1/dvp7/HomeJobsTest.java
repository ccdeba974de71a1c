/*
 * Robolectric tests of the home screen: tab switching, the one-time guide, double back to exit,
 * the notification prompt, the milestone card lists, AddTemplateActivity, AmendInfoActivity, the
 * pro centre and the VIP rules. Most tests seed the stored profile with profile(), and
 * resetProcessState puts static fields back before each test. When a screen started from another
 * finishes, its result is passed on by hand with returnResult. Real sleeps get taps past the
 * wall-clock click guards.
 */
package com.g8z.rm1.dvp7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.g8z.rm1.dvp7.activity.AddDetailActivity;
import com.g8z.rm1.dvp7.activity.AddTemplateActivity;
import com.g8z.rm1.dvp7.activity.AmendInfoActivity;
import com.g8z.rm1.dvp7.activity.HomeActivity;
import com.g8z.rm1.dvp7.application.App;
import com.g8z.rm1.dvp7.babyphoto.wighet.WheelPicker;
import com.g8z.rm1.dvp7.bean.CardItem;
import com.g8z.rm1.dvp7.fragment.HomeEventFragment;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;
import com.g8z.rm1.dvp7.utils.TaskDialogUtil;
import com.ms.banner.Banner;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The home screen, its tabs, the milestone cards, AddTemplate, AmendInfo and the PRO centre. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class HomeJobsTest {

    @Before
    public void resetProcessState() {
        // Static fields can keep values from an earlier test in the same run, so each one this
        // class relies on is reset here.
        PayUtil.setTestPaid(false);
        App.appNotifyType = 0;
        App.isOldUpdate = false;
        TaskDialogUtil.instance = null;
    }

    /** The prefs InputInfoActivity stores on complete (name, birth date, sex 女), born monthsAgo months ago on day 1. */
    private static void profile(int monthsAgo) {
        // Calendar.MONTH is 0-based, hence the +1. If today is in May of year Y, profile(26)
        // stores 1 March of year Y−2, written as "Y−2.3.1".
        Calendar born = Calendar.getInstance();
        born.add(Calendar.MONTH, -monthsAgo);
        int y = born.get(Calendar.YEAR);
        int m = born.get(Calendar.MONTH) + 1;
        // true makes the vertical list show first; the toggle test expects it to be false
        // afterwards.
        PreferenceUtil.put("horizontal", true);
        PreferenceUtil.put("name", "小米");
        PreferenceUtil.put("birth", y + "." + m + ".1");
        PreferenceUtil.put("babyBirth", y + "年" + m + "月1日");
        PreferenceUtil.put("year", y);
        PreferenceUtil.put("month", m);
        PreferenceUtil.put("day", 1);
        PreferenceUtil.put("sex", "女");
        PreferenceUtil.put("isSetInfo", true);
        PreferenceUtil.put("noFirst", true);
        PreferenceUtil.put("isFirstLogin", true);
        PreferenceUtil.put("theme", "red");
    }

    private static HomeEventFragment event(HomeActivity home) {
        return home.homeFragment.homeEventFragment;
    }

    private static String firstTitle(RecyclerView list) {
        // getChildAt(0) is the first laid-out child, not adapter position 0; this relies on the
        // list sitting at its top.
        return ((TextView) list.getChildAt(0).findViewById(R.id.tv_card_title)).getText().toString();
    }

    private static void back(Activity activity) {
        // Sends both halves of a press, as the hardware back key does.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Robo.idle();
    }

    /** The started activity finished: its result goes back to the caller, as Android would. */
    private static void returnResult(Activity caller, Activity started) {
        // Robolectric records the finished activity's result without delivering it; this delivers
        // it to the caller.
        shadowOf(caller).receiveResult(started.getIntent(), shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        Robo.idle();
    }

    /** A tap on the wheel the given number of rows away from its middle row. */
    private static void tapRow(WheelPicker wheel, int rows) {
        // Rows are taken as a fifth of the wheel's height; negative rows tap above the middle row.
        float y = wheel.getHeight() / 2f + rows * wheel.getHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
        Robo.idle(300);
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interruption fails the test, so callers need no throws clause.
            throw new AssertionError(e);
        }
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void tabsGuideOnceBackTwiceAndNotificationPrompt() {
        Application app = RuntimeEnvironment.getApplication();
        // Notifications off makes the home screen offer the prompt, whose button opens this app's
        // notification settings.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        profile(26);
        HomeActivity home = Robo.start(HomeActivity.class);
        Robo.idle(300);
        Robo.click(home, R.id.btn_update);
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));

        assertEquals(View.VISIBLE, home.csl_guide_one.getVisibility());
        Robo.click(home, R.id.csl_guide_one);
        Robo.click(home, R.id.csl_guide_three);
        assertEquals(View.GONE, home.csl_guide_three.getVisibility());

        Robo.click(home, R.id.iv_muban_tab);
        assertTrue(home.templateFragment.isVisible() && !home.homeFragment.isVisible());
        Robo.click(home, R.id.iv_time_tab);
        assertTrue(home.remakeFragment.isVisible() && !home.templateFragment.isVisible());
        Robo.click(home, R.id.iv_home_setting);
        assertTrue(home.settingFragment.isVisible() && !home.remakeFragment.isVisible());
        // Without a birth year, the time tab shows the guide again instead of the album.
        PreferenceUtil.remove("year");
        Robo.click(home, R.id.iv_time_tab);
        assertTrue(home.babyGuideFragment.isVisible() && !home.settingFragment.isVisible());
        Robo.click(home, R.id.iv_home_tab);
        assertTrue(home.homeFragment.isVisible() && !home.babyGuideFragment.isVisible());

        back(home);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        // Waits past the exit window, so the next press only shows the toast again and the third
        // one, within the window, finishes.
        pause(2100);
        back(home);
        assertFalse(home.isFinishing());
        back(home);
        assertTrue(home.isFinishing());

        HomeActivity again = Robo.start(HomeActivity.class);
        Robo.idle(300);
        // On a second start, neither the guide nor the notification prompt comes back.
        assertTrue(again.csl_guide_one.getVisibility() != View.VISIBLE);
        assertNull(again.findViewById(R.id.btn_update));
    }

    @Test
    public void homeEventShowsProfileAndCards_toggleDeleteModeAndCardTap() {
        profile(26);
        HomeActivity home = Robo.start(HomeActivity.class);
        Robo.idle();
        Robo.click(home, R.id.tv_remake);
        assertTrue(home.homeFragment.remakeFragment.getView().isShown());
        Robo.click(home, R.id.tv_card);
        HomeEventFragment event = event(home);
        assertTrue(event.getView().isShown());
        assertEquals("小米", event.tv_home_name.getText().toString());
        // Born 26 months ago reads as 2 years and 2 months.
        assertEquals("二周岁零二月", event.tv_home_birth.getText().toString());
        // born 26 months ago: the 2~3 years set of 16 cards, newest first, in the vertical list
        assertEquals(16, LitePal.findAll(CardItem.class).size());
        assertEquals(View.VISIBLE, event.rc_vertical_list.getVisibility());
        assertEquals("一起上钢琴课", firstTitle(event.rc_vertical_list));

        Robo.click(home, R.id.iv_change_list);
        assertEquals(View.VISIBLE, event.rc_card_list.getVisibility());
        assertFalse(PreferenceUtil.getBoolean("horizontal", true));
        View card = event.rc_card_list.getChildAt(0);
        card.performLongClick();
        Robo.idle();
        assertEquals(View.VISIBLE, event.rc_card_list.getChildAt(0).findViewById(R.id.cl_card_select_delete).getVisibility());
        // A tap on the fragment background leaves delete mode.
        Robo.click(home, R.id.cl_home_fragment);
        assertEquals(View.GONE, event.rc_card_list.getChildAt(0).findViewById(R.id.cl_card_select_delete).getVisibility());
        event.rc_card_list.getChildAt(0).performLongClick();
        Robo.idle();
        event.rc_card_list.getChildAt(0).findViewById(R.id.cl_card_delete).performClick();
        Robo.idle();
        // One card is deleted, leaving 15 of 16.
        assertEquals(15, LitePal.findAll(CardItem.class).size());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        String title = firstTitle(event.rc_card_list);
        event.rc_card_list.getChildAt(0).performClick();
        AddDetailActivity detail = Robo.next(home);
        assertEquals(title, detail.tv_detail_title.getText().toString());
    }

    @Test
    public void afterAnUpdateCardIconsAreRefreshedOncePerVersion() {
        profile(26);
        PreferenceUtil.put("isFirstLogin", false);
        // The stored version equals the current one and this is not a first login, so the start
        // runs the icon refresh for existing cards.
        SPUtils.getInstance().put("app_version", AppUtils.getAppVersionName());
        CardItem card = new CardItem();
        card.setTitle("玩躲猫猫");
        card.save();
        Robo.start(HomeActivity.class);
        Robo.idle();
        assertEquals(R.mipmap.icon_play_peekaboo, LitePal.findLast(CardItem.class).getSrc());
        // The refresh is recorded under a key built from the version name.
        assertTrue(PreferenceUtil.getBoolean(AppUtils.getAppVersionName() + "zzabcd", false));
        card.setSrc(R.mipmap.icon_bed_bell);
        card.updateAll("title = ?", "玩躲猫猫");
        Robo.start(HomeActivity.class);
        Robo.idle();
        // With the flag set, a second start leaves the changed icon alone.
        assertEquals("once per version", R.mipmap.icon_bed_bell, LitePal.findLast(CardItem.class).getSrc());
    }

    @Test
    public void addTemplateCardsJoinTheHomeList() {
        profile(26);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        Robo.idle();
        Robo.click(home, R.id.tv_mu_ban);
        AddTemplateActivity add = Robo.next(home);
        // Home is paused and stopped while AddTemplate is in front, so coming back runs restart
        // and resume.
        controller.pause().stop();
        RecyclerView groups = add.rc_add_template;
        // the stored 2~3 years set comes ticked; tick the 0~6 months group too
        groups.getChildAt(0).findViewById(R.id.iv_template_select).performClick();
        Robo.click(add, R.id.btn_add_template);
        assertTrue(add.isFinishing());
        // 11 cards from the 0~6 months group plus the 16 already stored.
        assertEquals(11 + 16, LitePal.findAll(CardItem.class).size());

        controller.restart().resume();
        Robo.idle();
        HomeEventFragment event = event(home);
        assertEquals(27, event.rc_vertical_list.getAdapter().getItemCount());
        // The list runs newest first, so the last saved card is at the top.
        assertEquals(LitePal.findLast(CardItem.class).getTitle(), firstTitle(event.rc_vertical_list));
        // after the refresh both lists still share one list: delete mode in the strip cancels
        Robo.click(home, R.id.iv_change_list);
        event.rc_card_list.getChildAt(0).performLongClick();
        Robo.idle();
        Robo.click(home, R.id.cl_home_fragment);
        assertEquals(View.GONE, event.rc_card_list.getChildAt(0).findViewById(R.id.cl_card_select_delete).getVisibility());
    }

    @Test
    public void amendInfoChangesNameBirthSexAndAvatarShownOnHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(Robo.Media.class, "media");
        // The album picker needs at least one image in the provider.
        Robo.addImage("Camera", "baby.jpg", System.currentTimeMillis());
        profile(26);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        Robo.idle();
        Robo.click(home, R.id.ll_home_title);
        AmendInfoActivity amend = Robo.next(home);
        controller.pause().stop();

        Robo.click(amend, R.id.cls_input_name);
        Activity name = Robo.next(amend);
        ((EditText) name.findViewById(R.id.et_input_name)).setText("小麦");
        Robo.click(name, R.id.tv_get_save);
        returnResult(amend, name);

        pause(1000);
        Robo.click(amend, R.id.cls_input_birth);
        // The row above the middle is one year earlier, which turns 二周岁零二月 into 三周岁零二月 below.
        tapRow(amend.findViewById(R.id.wheelpicker_year), -1);
        Robo.click(amend, R.id.iv_dialog_select);
        pause(1000);
        Robo.click(amend, R.id.cls_input_sex);
        Robo.click(amend, R.id.iv_sex_boy);

        pause(1000);
        Robo.click(amend, R.id.ll_head_input);
        pause(400);
        Robo.click(amend, R.id.rl_dialog_album);
        Activity album = Robo.next(amend);
        RecyclerView photos = album.findViewById(R.id.rc_all_photo);
        Robo.waitUntil(() -> photos.getChildCount() > 0);
        photos.getChildAt(0).performClick();
        Activity crop = Robo.next(album);
        Robo.click(crop, R.id.tv_crop_confirm);
        returnResult(album, crop);
        returnResult(amend, album);
        assertEquals(View.VISIBLE, amend.rl_my_head.getVisibility());

        pause(1000);
        Robo.click(amend, R.id.btn_complete);
        assertTrue(amend.isFinishing());
        assertEquals("男", PreferenceUtil.getString("sex", ""));
        // headPath must point at a non-empty cropped image file.
        assertTrue(new java.io.File(PreferenceUtil.getString("headPath", "")).length() > 0);

        controller.restart().resume();
        Robo.idle();
        HomeEventFragment event = event(home);
        assertEquals("小麦", event.tv_home_name.getText().toString());
        assertEquals("三周岁零二月", event.tv_home_birth.getText().toString());
        assertEquals(View.VISIBLE, event.rl_home_head.getVisibility());
    }

    @Test
    public void proCentreBuyAndRestoreEndUnpaid_testPaidPurchaseMakesVip() {
        profile(26);
        HomeActivity home = Robo.start(HomeActivity.class);
        Robo.idle();
        Robo.click(home, R.id.cl_into_pro);
        assertEquals("18", ((TextView) home.al.getView(R.id.tv_18)).getText().toString());
        assertEquals("40元", ((TextView) home.al.getView(R.id.tv_pro_centre_38)).getText().toString());
        ViewPager pages = home.al.getView(R.id.vp_pro);
        assertEquals(4, pages.getAdapter().getCount());
        Robo.idle(3000);
        // After three seconds the pager has moved on by one page.
        assertEquals(1, pages.getCurrentItem());
        assertEquals(R.drawable.circle_black, shadowOf(home.al.getView(R.id.iv_pro_centre_2).getBackground()).getCreatedFromResId());

        Robo.click(home, R.id.tv_pro_use);
        assertEquals("网络页面暂不可用", ShadowToast.getTextOfLatestToast());
        pause(1000);
        Robo.click(home, R.id.tv_restore);
        assertEquals("未找到购买记录", ShadowToast.getTextOfLatestToast());
        // the free month goes through the reward ad, which gives no reward
        Robo.click(home, R.id.cl_one_month_pro);
        assertEquals("暂无广告，请稍后再试", ShadowToast.getTextOfLatestToast());
        Robo.click(home, R.id.iv_pro_centre_back);
        assertFalse(home.al.isShow());
        Robo.click(home, R.id.cl_into_pro);
        pause(1000);
        Robo.click(home, R.id.bt_pro_buy);
        // Without the test-paid flag, a purchase fails and gives no VIP.
        assertEquals("支付失败：无法连接支付服务", ShadowToast.getTextOfLatestToast());
        assertFalse(CommonUtil.isVip());

        PayUtil.setTestPaid(true);
        pause(1000);
        Robo.click(home, R.id.cl_into_pro);
        Robo.click(home, R.id.bt_pro_buy);
        Robo.click(home, R.id.btn_update);
        assertTrue(CommonUtil.isVip());
        // As VIP, the card that leads into the pro centre is hidden.
        assertEquals(View.INVISIBLE, event(home).cl_into_pro.getVisibility());
    }

    @Test
    public void oneMonthOfferShowsBannerAndItsRewardAdGivesNoPro() {
        profile(26);
        PreferenceUtil.put("guideShow", true);
        HomeActivity home = Robo.start(HomeActivity.class);
        Robo.idle();
        Banner banner = home.al.getView(R.id.bannerMoreApp);
        // The banner's pager holds four pages.
        assertEquals(4, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        Robo.idle(2000);
        assertEquals(R.drawable.circle_black, shadowOf(home.al.getView(R.id.iv_pro_centre_2).getBackground()).getCreatedFromResId());
        Robo.click(home, R.id.tv_update);
        assertEquals("暂无广告，请稍后再试", ShadowToast.getTextOfLatestToast());
        // The reward ad gives nothing, so neither the month flag nor VIP is set.
        assertFalse(PreferenceUtil.getBoolean("oneMonthPro", false));
        assertFalse(CommonUtil.isVip());
    }

    @Test
    public void launchAdAndUpdateBadgeEndWithoutStoppingTheScreen() {
        profile(26);
        PreferenceUtil.put("guideShow", true);
        PreferenceUtil.put("newUser", true);
        HomeActivity home = Robo.start(HomeActivity.class);
        Robo.idle(1000);
        assertFalse(home.isFinishing());
        assertNull(shadowOf(home).getNextStartedActivity());
        // The update badge stays hidden, while the red tip and the offer are shown.
        assertTrue(home.iv_new_update.getVisibility() != View.VISIBLE);
        assertEquals(View.VISIBLE, home.iv_red_tip.getVisibility());
        assertTrue(home.al.isShow());
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void vipFromStoredFlags_freeMonthEndsAfter30DaysAndIsOfferedAgain() {
        assertFalse(CommonUtil.isVip());
        PreferenceUtil.put("oneMonthPro", true);
        // A free month started 29 days ago still counts as VIP but not as a real VIP, and then no
        // offer is built (al stays null).
        PreferenceUtil.put("one_month_pro_time", CommonUtil.getFutureDate(-29));
        assertTrue(CommonUtil.isVip() && !CommonUtil.isRealVip());
        profile(26);
        PreferenceUtil.put("guideShow", true);
        assertNull(Robo.start(HomeActivity.class).al);

        // At 30 days the month ends: VIP is lost, the stored flag is cleared on start and the
        // offer shows again.
        PreferenceUtil.put("one_month_pro_time", CommonUtil.getFutureDate(-30));
        assertFalse(CommonUtil.isVip());
        HomeActivity home = Robo.start(HomeActivity.class);
        Robo.idle();
        assertFalse(PreferenceUtil.getBoolean("oneMonthPro", true));
        assertTrue(home.al.isShow());
        // The paid flag alone makes VIP, whatever the free month's state.
        PreferenceUtil.put("isPro", true);
        assertTrue(CommonUtil.isVip());
    }

    @Test
    public void ageTextAndCardSetFollowTheBirthDate() {
        profile(3);
        HomeActivity home = Robo.start(HomeActivity.class);
        Robo.idle();
        // Three months old gets the 11-card 0~6 months set.
        assertEquals(11, LitePal.findAll(CardItem.class).size());
        HomeEventFragment event = event(home);
        String[] ages = {"未满一月", "三个月", "一周岁", "一周岁零二月", "二周岁十一月"};
        int[] monthsAgo = {0, 3, 12, 14, 35};
        for (int i = 0; i < ages.length; i++) {
            profile(monthsAgo[i]);
            assertEquals(ages[i], event.getAge());
        }
        // Over 100 years gets the cap text; without a year, the age reads as not filled in.
        PreferenceUtil.put("year", Calendar.getInstance().get(Calendar.YEAR) - 101);
        assertEquals("大于100周岁", event.getAge());
        PreferenceUtil.remove("year");
        assertEquals("暂未填写", event.getAge());
    }

    @Test
    public void amendInfoCompleteKeepsTheStoredBirthDateUnlessTheWheelIsConfirmed() {
        profile(26);
        int year = PreferenceUtil.getInt("year", 0);
        int month = PreferenceUtil.getInt("month", 0);
        String babyBirth = PreferenceUtil.getString("babyBirth", "");
        AmendInfoActivity amend = Robo.start(AmendInfoActivity.class);
        Robo.click(amend, R.id.cls_input_birth);
        tapRow(amend.findViewById(R.id.wheelpicker_year), -1);
        // Closing the dialog instead of confirming it must discard the wheel's change.
        Robo.click(amend, R.id.iv_dialog_close);
        pause(1000);
        Robo.click(amend, R.id.btn_complete);
        assertTrue(amend.isFinishing());
        assertEquals(year, PreferenceUtil.getInt("year", 0));
        assertEquals(month, PreferenceUtil.getInt("month", 0));
        // profile() always stores day 1.
        assertEquals(1, PreferenceUtil.getInt("day", 0));
        assertEquals(babyBirth, PreferenceUtil.getString("babyBirth", ""));
    }

    @Test
    public void amendInfoWithNothingStoredAsksForAField_cancelledCameraOpensNoCrop_noBirthIsWritten() {
        AmendInfoActivity amend = Robo.start(AmendInfoActivity.class);
        Robo.click(amend, R.id.btn_complete);
        // With nothing stored, complete is refused and the screen stays open.
        assertEquals("至少填入一项信息才可完成哦～", ShadowToast.getTextOfLatestToast());
        assertFalse(amend.isFinishing());

        pause(1000);
        Robo.click(amend, R.id.ll_head_input);
        pause(400);
        Robo.click(amend, R.id.rl_dialog_take_phone);
        Intent camera = shadowOf(amend).getNextStartedActivity();
        // A cancelled capture has no image, so no crop screen may start.
        shadowOf(amend).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertNull("capture cancelled: no crop", shadowOf(amend).getNextStartedActivity());

        pause(1000);
        Robo.click(amend, R.id.cls_input_sex);
        Robo.click(amend, R.id.iv_sex_boy);
        pause(1000);
        Robo.click(amend, R.id.btn_complete);
        assertTrue(amend.isFinishing());
        assertEquals("男", PreferenceUtil.getString("sex", ""));
        // Only the sex was filled in, so no birth year or date is written.
        assertEquals(-1, PreferenceUtil.getInt("year", -1));
        assertEquals("", PreferenceUtil.getString("babyBirth", ""));
    }

    @Test
    public void amendInfoBirthWheelTurnedToThisYearAllowsNoDayAfterToday() {
        Calendar now = Calendar.getInstance();
        PreferenceUtil.put("year", now.get(Calendar.YEAR) - 1);
        PreferenceUtil.put("month", now.get(Calendar.MONTH) + 1);
        // Day 31 with last year and this month means that, once the year becomes this one, the day
        // must be pulled back to today or earlier.
        PreferenceUtil.put("day", 31);
        AmendInfoActivity amend = Robo.start(AmendInfoActivity.class);
        Robo.click(amend, R.id.cls_input_birth);
        // The row below the middle is one year later, i.e. this year.
        tapRow(amend.findViewById(R.id.wheelpicker_year), 1);
        Robo.click(amend, R.id.iv_dialog_select);
        String[] picked = amend.tv_input_birth.getText().toString().split("\\.");
        assertEquals(now.get(Calendar.YEAR), Integer.parseInt(picked[0]));
        assertTrue(amend.tv_input_birth.getText() + " is after today", Integer.parseInt(picked[2]) <= now.get(Calendar.DAY_OF_MONTH));
    }
}
