/*
 * Robolectric tests for the settings tab of the home screen, the pages it opens, the in-app web
 * page, push opens and the notifications posted when the screen is unlocked. Each test runs real
 * activity lifecycles and starts from the profile stored by the @Before method. The @After method
 * resets the test payment flag and a static notify type. Helpers build HomeActivity, switch to the
 * settings tab, tap views, advance the main looper by the delays the screens schedule, and follow
 * each started intent with Robo.next. Tests under "jobs" walk whole user paths; those under
 * "rules" pin edge cases such as tap guards, theme skins and the daily notification cap.
 */
package com.g8z.rm1.dvp7;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.g8z.rm1.dvp7.activity.*;
import com.g8z.rm1.dvp7.application.App;
import com.g8z.rm1.dvp7.fragment.AboutFragment;
import com.g8z.rm1.dvp7.push.activity.BrowserUrlActivity;
import com.g8z.rm1.dvp7.push.activity.OpenClickActivity;
import com.g8z.rm1.dvp7.unlock.KeepService;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The settings tab, about pages, web pages, push and local notifications. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SettingsJobsTest {

    /**
     * The page that tapped notifications and pushes point at; tests compare it with the web view's
     * last loaded URL.
     */
    static final String PAGE = "https://growth-tips.example/lesson/7";
    /**
     * Set anew by profile() before each test; used for preferences files, broadcasts and the
     * started-service queue.
     */
    Application app;

    /** The profile InputInfoActivity stores on "complete" (boy: blue), and the consent SplashActivity stores. */
    @Before
    public void profile() {
        app = RuntimeEnvironment.getApplication();
        PreferenceUtil.put("name", "小宝");
        PreferenceUtil.put("birth", "2023.5.1");
        PreferenceUtil.put("year", 2023);
        PreferenceUtil.put("month", 5);
        PreferenceUtil.put("day", 1);
        PreferenceUtil.put("sex", "男");
        PreferenceUtil.put("isSetInfo", true);
        PreferenceUtil.put("noFirst", true);
        PreferenceUtil.put("isFirstLogin", true);
        // The tests start from the blue theme, so the settings label and skin changes below are
        // checked against that starting point.
        PreferenceUtil.put("theme", "blue");
        // Storing the running version name as app_version makes the stored and current versions
        // match at launch.
        SPUtils.getInstance().put("app_version", AppUtils.getAppVersionName());
    }

    @After
    public void unpaid() {
        // These are process-wide values. Without the reset, a test that sets them would pass its
        // paid state or notify type on to the tests that run after it.
        PayUtil.setTestPaid(false);
        App.appNotifyType = 0;
    }

    /** The about fragment guards its rows against taps within a second (wall clock): a user waits. */
    static void waitASecond() throws InterruptedException {
        // 1010 ms is just over the one-second guard. The extra 10 ms keeps the next tap from
        // landing exactly on the limit.
        Thread.sleep(1010);
    }

    /**
     * Kept after settingsTab() returns so tests can reach the activity and drive pause and resume
     * on it.
     */
    ActivityController<HomeActivity> home;

    AboutFragment settingsTab() {
        // setup() runs create, start and resume. The 500 ms of looper time lets work that
        // HomeActivity schedules at start run before the tab is clicked.
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        Robo.idle(500);
        Robo.click(home.get(), R.id.csl_setting_tab);
        return home.get().settingFragment;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static int bg(View v) {
        // Compares backgrounds by the drawable resource they were inflated from, so assertions use
        // R.drawable constants rather than pixels.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    static void tap(View root, int id) {
        root.findViewById(id).performClick();
        // Advances 600 ms of main-looper time so work that a click schedules within that span runs
        // before the caller asserts.
        Robo.idle(600);
    }

    UrlActivity followSplashToUrlPage(Activity splash) {
        // 1500 ms covers the splash's wait before it starts HomeActivity. Home then starts
        // UrlActivity from the extras it was handed, which makes two Robo.next hops.
        Robo.idle(1500);
        HomeActivity h = Robo.next(splash);
        return Robo.next(h);
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void settingsTabShowsAppAndThemeSwitchIsStoredAndApplied() {
        View tab = settingsTab().getView();
        HomeActivity h = home.get();
        assertEquals(AppUtils.getAppName(), text(tab, R.id.tv_about_title_en));
        assertTrue(text(tab, R.id.tv_about_version).startsWith("Version " + AppUtils.getAppVersionName()));
        assertEquals(CommonUtil.getAppIcon(), shadowOf(((android.widget.ImageView) tab.findViewById(R.id.iv_icon_app)).getDrawable()).getCreatedFromResId());
        assertEquals("青春蓝", text(tab, R.id.tv_setting_theme_one));

        // The picker is looked up from the window's decor view because its views are not inside
        // the tab's layout.
        tap(tab, R.id.rly_theme_change);
        tap(h.getWindow().getDecorView(), R.id.iv_theme_red);

        assertEquals("red", PreferenceUtil.getString("theme", ""));
        // The red theme is written as the "pinktheme" skin name in the "meta-data" preferences
        // file.
        assertEquals("pinktheme", app.getSharedPreferences("meta-data", Context.MODE_PRIVATE).getString("skin-name", ""));
        assertEquals("可爱红", text(tab, R.id.tv_setting_theme_one));
        // Both the tab and the home fragment's header must switch drawables without a restart, so
        // the skin applies across the app at once.
        assertEquals(R.drawable.bg_setting_pro_yellow_bg_pinktheme, bg(tab.findViewById(R.id.csl_setting_pro)));
        assertEquals(R.drawable.bg_title_pink_bg, bg(h.homeFragment.homeEventFragment.getView().findViewById(R.id.csl_home_top)));
        assertNull("the picker closed", h.findViewById(R.id.iv_theme_red));
    }

    @Test
    public void settingsTabPrivacyDotClearsAndUpdateAndAgreementAnswer() throws Exception {
        View tab = settingsTab().getView();
        HomeActivity h = home.get();
        // No "PrivacyPolicy" value is stored yet, so both the tab dot and the home tab dot start
        // out visible.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.iv_policy_tips).getVisibility());
        assertEquals(View.VISIBLE, h.findViewById(R.id.iv_red_tip).getVisibility());

        tap(tab, R.id.rl_test_google);
        assertEquals("网络页面暂不可用", ShadowToast.getTextOfLatestToast());
        // The tap records policy version "1.0" even though the page cannot load.
        assertEquals("1.0", PreferenceUtil.getString("PrivacyPolicy", ""));
        // The dots are re-read on resume, so pause and resume are needed before they change. The
        // tab dot becomes INVISIBLE and the home dot GONE.
        home.pause().resume();
        assertEquals(View.INVISIBLE, tab.findViewById(R.id.iv_policy_tips).getVisibility());
        assertEquals(View.GONE, h.findViewById(R.id.iv_red_tip).getVisibility());

        waitASecond();
        tap(tab, R.id.rl_about_update);
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        waitASecond();
        // The invite row shows the same toast text as the privacy row did. Resetting first proves
        // a new toast was shown rather than the old one being read.
        ShadowToast.reset();
        tap(tab, R.id.rl_setting_invited);
        assertEquals("网络页面暂不可用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsTabNoticeAndContactOpenTheirPages() throws Exception {
        View tab = settingsTab().getView();
        tap(tab, R.id.rl_about_notice);
        AboutNoticeActivity notice = Robo.next(home.get());
        assertEquals("Copyright © " + CommonUtil.getAppCompany(), text(notice.getWindow().getDecorView(), R.id.tv_company_name));
        assertTrue(text(notice.getWindow().getDecorView(), R.id.tv_email_1).contains(CommonUtil.getAppEmail()));
        Robo.click(notice, R.id.iv_back);
        assertTrue(notice.isFinishing());

        waitASecond();
        // The score row opens ContactUsActivity.
        tap(tab, R.id.rl_setting_score);
        ContactUsActivity contact = Robo.next(home.get());
        assertEquals(AppUtils.getAppName(), text(contact.getWindow().getDecorView(), R.id.tv_contact_app_name));
        assertTrue(text(contact.getWindow().getDecorView(), R.id.tv_contact_email).contains(CommonUtil.getAppEmail()));
        assertTrue(text(contact.getWindow().getDecorView(), R.id.tv_contact_company).contains(CommonUtil.getAppCompany()));
    }

    @Test
    public void settingsTabProRowAndRestoreStayUnpaid() throws Exception {
        View tab = settingsTab().getView();
        HomeActivity h = home.get();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.csl_setting_pro).getVisibility());
        tap(tab, R.id.csl_setting_pro);
        // The PRO centre opens inside the home window, so it is looked up there rather than in the
        // tab.
        View buy = h.findViewById(R.id.bt_pro_buy);
        assertNotNull("PRO centre shows", buy);
        buy.performClick();
        Robo.idle(600);
        // With no payment service in the test environment, buying ends in the failure toast.
        assertEquals("支付失败：无法连接支付服务", ShadowToast.getTextOfLatestToast());

        waitASecond();
        tap(tab, R.id.tv_restore);
        assertEquals("未找到购买记录", ShadowToast.getTextOfLatestToast());
        // Restore finds nothing, so isPro stays false and the PRO row stays visible.
        assertFalse(PreferenceUtil.getBoolean("isPro", false));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.csl_setting_pro).getVisibility());
    }

    @Test
    public void urlPageOpensTheTappedUrlShowsItsTitleAndGoesBackAndCloses() {
        // Extras as a tapped notification carries them. "appBrowser" makes home route to
        // UrlActivity.
        Intent tap = new Intent(app, SplashActivity.class).putExtra("url", PAGE).putExtra("title", "宝宝成长小课堂").putExtra("go", "appBrowser");
        UrlActivity page = followSplashToUrlPage(Robo.start(SplashActivity.class, tap));
        WebView web = page.mAgentWeb.getWebCreator().getWebView();
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());

        // The chrome client is called directly, as the web view would call it on a page title.
        web.getWebChromeClient().onReceivedTitle(web, "第7课 辅食添加");
        assertEquals("第7课 辅食添加", page.tv_web_title.getText().toString());

        // Two history entries make canGoBack true. After one goBack the shadow holds one entry, so
        // the second close finds nothing to step back to and finishes the activity.
        shadowOf(web).pushEntryToHistory(PAGE);
        shadowOf(web).pushEntryToHistory(PAGE + "/part2");
        Robo.click(page, R.id.iv_close);
        assertFalse("close steps back first", page.isFinishing());
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        Robo.click(page, R.id.iv_close);
        assertTrue(page.isFinishing());
    }

    @Test
    public void pushOpenReachesSplashAndThenTheUrlPage() {
        // The push payload is a JSON string whose n_extras carry the url and the go target.
        Intent open = new Intent(app, OpenClickActivity.class).putExtra("JMessageExtra",
                "{\"msg_id\":\"42\",\"rom_type\":1,\"n_title\":\"成长小贴士\",\"n_content\":\"看看今天的内容\","
                        + "\"n_extras\":{\"url\":\"" + PAGE + "\",\"go\":\"appBrowser\"}}");
        OpenClickActivity click = Robo.start(OpenClickActivity.class, open);
        // OpenClickActivity finishes itself after starting the splash.
        assertTrue(click.isFinishing());
        SplashActivity splash = Robo.next(click);
        // The url is stored as "notifyUrl" before the splash hands off, which is how it survives
        // the hop to home.
        assertEquals(PAGE, PreferenceUtil.getString("notifyUrl", ""));
        UrlActivity page = followSplashToUrlPage(splash);
        assertEquals(PAGE, shadowOf(page.mAgentWeb.getWebCreator().getWebView()).getLastLoadedUrl());
        Robo.click(page, R.id.iv_finish);
        assertTrue(page.isFinishing());
    }

    /** The app started from the launcher, as Android starts it; the keep service it asks for runs. */
    NotificationManager startAppWithKeepService() {
        Robo.idle(1500);
        // Robolectric records a started service without running it. The test therefore builds
        // KeepService from the recorded intent and calls onStartCommand with flags 0 and start id
        // 1.
        Intent keep = shadowOf(app).getNextStartedService();
        assertEquals(KeepService.class.getName(), keep.getComponent().getClassName());
        Robolectric.buildService(KeepService.class, keep).create().startCommand(0, 1);
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    static Notification unlock(Application app, NotificationManager nm) {
        // The system sends ACTION_USER_PRESENT on unlock. Idling lets the receiver run on the main
        // looper before the notification is read, and the result is null if nothing was posted
        // under id 10284.
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        Robo.idle();
        return shadowOf(nm).getNotification(10284);
    }

    @Test
    public void unlocksPostTheWakeUpNotificationsInTurnAndATapOpensTheEntry() {
        SplashActivity splash = Robo.start(SplashActivity.class);
        NotificationManager nm = startAppWithKeepService();
        Robo.next(splash);
        Notification standing = shadowOf(nm).getNotification(KeepService.NOTIFY_ID);
        assertEquals(App.getInstance().keepTitle, standing.extras.getString(Notification.EXTRA_TITLE));
        // The standing notification that KeepService posts opens the splash when tapped.
        assertEquals(SplashActivity.class.getName(), shadowOf(standing.contentIntent).getSavedIntent().getComponent().getClassName());

        Notification n = unlock(app, nm);
        assertEquals("宝宝成长小课堂", n.extras.getString(Notification.EXTRA_TITLE));
        // The first unlock posts the first wake-up notification with the first custom layout.
        assertEquals(R.layout.customer_notitfication_layout, n.contentView.getLayoutId());
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        UrlActivity page = followSplashToUrlPage(Robo.start(SplashActivity.class, tap));
        assertEquals("https://www.example.com/growth", shadowOf(page.mAgentWeb.getWebCreator().getWebView()).getLastLoadedUrl());

        // The unlock notification is expected to keep its earlier title, so no newer one has
        // replaced it.
        assertEquals("within ten minutes nothing new", "宝宝成长小课堂", unlock(app, nm).extras.getString(Notification.EXTRA_TITLE));
        // ten minutes pass: the app times the gap on the wall clock, so the last send is moved back
        SPUtils.getInstance().put("lastPushTime", SPUtils.getInstance().getLong("lastPushTime") - 600_000);
        // 600000 ms is ten minutes, so the gap check now passes and the next wake-up notification
        // in turn is posted.
        n = unlock(app, nm);
        assertEquals("今天记录宝宝的成长了吗", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(R.layout.customer_notitfication_layout2, n.contentView.getLayoutId());
        tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals("no url: the app", SplashActivity.class.getName(), tap.getComponent().getClassName());
        // The notification tap intent still targets the splash, but with an empty url it goes to
        // the app rather than a page.
        assertEquals("", tap.getStringExtra("url"));
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void themeRules() {
        PreferenceUtil.put("theme", "red");
        // The launch alone, before any settings tap, writes the skin for the stored "red" theme.
        Robo.start(SplashActivity.class);
        assertEquals("launch applies the stored theme's skin", "pinktheme",
                app.getSharedPreferences("meta-data", Context.MODE_PRIVATE).getString("skin-name", ""));

        View tab = settingsTab().getView();
        HomeActivity h = home.get();
        assertEquals("可爱红", text(tab, R.id.tv_setting_theme_one));
        tap(tab, R.id.rly_theme_change);
        tap(h.getWindow().getDecorView(), R.id.iv_theme_yellow);
        assertEquals("yellow", PreferenceUtil.getString("theme", ""));
        // The default of "?" proves that choosing yellow writes the key as an empty string instead
        // of leaving it absent.
        assertEquals("yellow is the default skin", "",
                app.getSharedPreferences("meta-data", Context.MODE_PRIVATE).getString("skin-name", "?"));
        assertEquals("温馨黄", text(tab, R.id.tv_setting_theme_one));
        assertEquals(R.drawable.bg_title_yellow_bg, bg(h.homeFragment.homeEventFragment.getView().findViewById(R.id.csl_home_top)));
    }

    @Test
    public void settingsTabTapRules() {
        View tab = settingsTab().getView();
        View version = tab.findViewById(R.id.tv_about_version);
        assertEquals(View.INVISIBLE, version.getVisibility());
        // The version label stays hidden until the sixth quick tap on the settings header; five
        // taps leave it hidden.
        for (int i = 0; i < 5; i++) tab.findViewById(R.id.ll_setting).performClick();
        assertEquals("five quick taps are not enough", View.INVISIBLE, version.getVisibility());
        tab.findViewById(R.id.ll_setting).performClick();
        assertEquals(View.VISIBLE, version.getVisibility());

        tap(tab, R.id.rl_about_notice);
        tap(tab, R.id.rl_setting_score);
        // tap() idles looper time, not wall-clock time. Both taps therefore fall within one real
        // second, and only the first one starts an activity.
        assertNotNull(shadowOf(home.get()).getNextStartedActivity());
        assertNull("a second tap within a second is dropped", shadowOf(home.get()).getNextStartedActivity());
    }

    @Test
    public void restoreThatFindsAPurchaseMakesProAndHidesTheRow() {
        View tab = settingsTab().getView();
        // Set before the tap, so restore reports a purchase.
        PayUtil.setTestPaid(true);
        tap(tab, R.id.tv_restore);
        assertTrue(CommonUtil.isRealVip());
        assertEquals(View.GONE, tab.findViewById(R.id.csl_setting_pro).getVisibility());
        // After a purchase the PRO row becomes GONE and the restore link becomes INVISIBLE.
        assertEquals(View.INVISIBLE, tab.findViewById(R.id.tv_restore).getVisibility());
    }

    @Test
    public void noWakeUpNotificationOnceTodaysMaximumIsReached() {
        // Today's counter key, built from month and day, is set to 5. The unlock then posts
        // nothing, so the lookup returns null.
        SPUtils.getInstance().put(CommonUtil.getMonthAndDayToString(System.currentTimeMillis()), 5);
        Robo.start(SplashActivity.class);
        assertNull(unlock(app, startAppWithKeepService()));
    }

    @Test
    public void pushRules() {
        // A tap with no extras still leads through the splash to home.
        OpenClickActivity bare = Robo.start(OpenClickActivity.class, new Intent(app, OpenClickActivity.class));
        SplashActivity splash = Robo.next(bare);
        Robo.idle(1500);
        HomeActivity h = Robo.next(splash);
        assertNull("no url: home opens no page", shadowOf(h).getNextStartedActivity());
        PreferenceUtil.put("myUrl", "");
        // With an empty stored url, UrlActivity finishes as soon as it is set up.
        assertTrue("an empty url closes the page", Robo.start(UrlActivity.class).isFinishing());

        // The push library's opened broadcast is addressed to this package so the app's receiver
        // gets it. The go value "systemBrowser" selects the external browser route.
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "成长小贴士")
                .putExtra("cn.jpush.android.EXTRA", "{\"url\":\"" + PAGE + "\",\"go\":\"systemBrowser\"}");
        app.sendBroadcast(opened);
        Robo.idle();
        Intent toBrowser = shadowOf(app).getNextStartedActivity();
        assertEquals(BrowserUrlActivity.class.getName(), toBrowser.getComponent().getClassName());
        assertEquals("systemBrowser", PreferenceUtil.getString("notifyGo", ""));

        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "com.android.browser";
        browser.activityInfo.name = "com.android.browser.BrowserActivity";
        // Registering a resolver for ACTION_VIEW on the page makes an external browser resolvable.
        // With it, BrowserUrlActivity forwards a VIEW intent carrying the page.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(PAGE)), browser);
        BrowserUrlActivity hand = Robo.start(BrowserUrlActivity.class, toBrowser);
        Intent view = shadowOf(hand).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(PAGE, view.getDataString());

    }
}
