/*
 * Drives the app's screens under Robolectric from the launcher through the policy, the intro video
 * and the first-run profile to the home screen, and then on into the album, crop and record form.
 * It also covers the splash ad that shows when the app returns from the background. Tests start
 * activities through Robo, idle the looper, and tap views by id. Each started activity is picked
 * up from its starter with Robo.next, and results are handed back by hand with back(). State
 * shared across screens is checked through PreferenceUtil and SPUtils. Wheel dates are set by
 * dispatching real drag gestures, and field taps are spaced by real sleeps, because the profile
 * screen reads the wall clock.
 */
package com.g8z.rm1.dvp7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.g8z.rm1.dvp7.activity.AddDetailActivity;
import com.g8z.rm1.dvp7.activity.AllPhotoActivity;
import com.g8z.rm1.dvp7.activity.HomeActivity;
import com.g8z.rm1.dvp7.activity.ImageCropActivity;
import com.g8z.rm1.dvp7.activity.InputInfoActivity;
import com.g8z.rm1.dvp7.activity.MainActivity;
import com.g8z.rm1.dvp7.activity.SplashActivity;
import com.g8z.rm1.dvp7.activity.SplashAdActivity;
import com.g8z.rm1.dvp7.activity.UrlActivity;
import com.g8z.rm1.dvp7.application.App;
import com.g8z.rm1.dvp7.babyphoto.wighet.WheelPicker;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/** Launch and the first-run profile, from the launcher to the home screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class LaunchJobsTest {

    /**
     * Reference date for the birth wheel's bounds. It is set once per test instance, and JUnit
     * creates a new instance for each test method.
     */
    private final LocalDate today = LocalDate.now();
    private Application app;

    @Before
    public void setUp() {
        // setUp sets the application field before each test, so the helpers and tests can use it.
        app = RuntimeEnvironment.getApplication();
        // Marks storage read and write as granted, so the album and camera screens see the
        // permissions as already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers Robo.Media under the authority "media", the one MediaStore URIs use, so the
        // album's image queries reach it.
        Robolectric.setupContentProvider(Robo.Media.class, "media");
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void firstLaunchShowsSplashAndPolicy_agreeStoresVersionAndGoesOnToMain() {
        SplashActivity splash = Robo.start(SplashActivity.class, launcher());
        Robo.idle();
        assertNotNull(splash.iv_splash_bg.getDrawable());
        assertNotNull(splash.ll_splash.getDrawable());
        // Taps the agree button of the policy dialog.
        Robo.click(splash, R.id.tvKnow);
        assertEquals(AppUtils.getAppVersionName(), SPUtils.getInstance().getString("app_version", ""));
        assertFalse("no permission flag: none asked", PreferenceUtil.getBoolean("PhoneState", true));
        assertTrue(PreferenceUtil.getBoolean("newUser", false));
        // Gives the splash screen 600 ms of looper time to finish and start MainActivity.
        Robo.idle(600);
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // the next start of the app reads the agreed version back and sets up the SDKs at once
        assertFalse(App.getInstance().canInitSDK);
        // Runs onCreate again to stand in for the next cold start, which now finds the version
        // stored by the agreement.
        App.getInstance().onCreate();
        assertTrue(App.getInstance().canInitSDK);
    }

    @Test
    public void laterLaunchSkipsThePolicyGoesHomeAndOpensTheNotifiedUrl() {
        // With the current version stored the policy is skipped; noFirst sends the flow to
        // HomeActivity rather than MainActivity.
        SPUtils.getInstance().put("app_version", AppUtils.getAppVersionName());
        PreferenceUtil.put("noFirst", true);
        PreferenceUtil.put("theme", "red");
        Intent tap = launcher().putExtra("url", "https://example.com/lesson").putExtra("title", "宝宝成长小课堂");
        SplashActivity splash = Robo.start(SplashActivity.class, tap);
        Robo.idle();
        assertNull(splash.findViewById(R.id.tvKnow));
        // Only the first five characters of the seven-character title are kept.
        assertEquals("宝宝成长小", PreferenceUtil.getString("notifyTitle", ""));
        Robo.idle(600);
        HomeActivity home = Robo.next(splash);
        Robo.idle();
        // Once idled, the home screen goes on to open the notified URL, which it also stores under
        // myUrl.
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(UrlActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://example.com/lesson", PreferenceUtil.getString("myUrl", ""));
    }

    @Test
    public void mainLoopsTheIntroVideoAndStartRecordOpensInputInfo() {
        MainActivity main = Robo.start(MainActivity.class);
        VideoView video = main.findViewById(R.id.videoview);
        ShadowVideoView shadow = shadowOf(video);
        // The intro video is the raw resource video_start, addressed by an android.resource URI.
        assertEquals("android.resource://" + app.getPackageName() + "/raw/video_start", shadow.getVideoURIString());
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        video.pause();
        // Pausing and then firing completion puts the state back to START, so the video plays in a
        // loop.
        shadow.getOnCompletionListener().onCompletion(null);
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        Robo.click(main, R.id.tv_start_record);
        assertTrue(main.isFinishing());
        assertEquals(InputInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void profileNameBirthSexCompleteStoresPrefsAndThemeAndOpensHome() {
        InputInfoActivity input = Robo.start(InputInfoActivity.class);
        Robo.click(input, R.id.cls_input_name);
        // Name entry is a separate activity; its result comes back through back().
        Activity name = Robo.next(input);
        ((EditText) name.findViewById(R.id.et_input_name)).setText("小米");
        Robo.click(name, R.id.tv_get_save);
        back(name, input);
        assertEquals("小米", input.tv_input_name.getText().toString());

        // The profile screen ignores a tap that comes less than a second of wall-clock time after
        // the last one.
        waitASecond();
        Robo.click(input, R.id.cls_input_birth);
        Robo.idle(500);
        // The year list starts at 1901, so 2020 is index 119; months and days start at 1, so
        // February is index 1 and the 29th is index 28.
        turn(input.findViewById(R.id.wheelpicker_year), 2020 - 1901);
        turn(input.findViewById(R.id.wheelpicker_month), 2 - 1);
        turn(input.findViewById(R.id.wheelpicker_day), 29 - 1);
        Robo.click(input, R.id.iv_dialog_select);
        Robo.idle(500);
        assertEquals("2020.2.29", input.tv_input_birth.getText().toString());
        // reopened and turned, then closed without confirming: the confirmed date is the one kept
        waitASecond();
        Robo.click(input, R.id.cls_input_birth);
        Robo.idle(500);
        turn(input.findViewById(R.id.wheelpicker_year), 2021 - 1901);
        // Closes the dialog without confirming, so the 2021 turn must not reach the stored birth.
        Robo.click(input, R.id.iv_dialog_close);
        Robo.idle(500);

        waitASecond();
        Robo.click(input, R.id.cls_input_sex);
        Robo.click(input, R.id.iv_sex_girl);
        Robo.click(input, R.id.btn_complete);
        assertEquals("小米", PreferenceUtil.getString("name", ""));
        assertEquals("2020.2.29", PreferenceUtil.getString("birth", ""));
        // Besides the dotted form, the birth is stored in a second text format and its day alone
        // as the int 29.
        assertEquals("2020年2月29日", PreferenceUtil.getString("babyBirth", ""));
        assertEquals(29, PreferenceUtil.getInt("day", 0));
        assertEquals("女", PreferenceUtil.getString("sex", ""));
        // After the girl is picked the theme is red, while the skip and no-sex paths store yellow.
        assertEquals("red", PreferenceUtil.getString("theme", ""));
        assertTrue(PreferenceUtil.getBoolean("noFirst", false));
        assertEquals(HomeActivity.class.getName(), shadowOf(input).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void albumListsImagesAndFolders_tapReadsExifDateAndGpsForTheRecordForm() throws Exception {
        Robo.addImage("Camera", "a.jpg", System.currentTimeMillis());
        // The Trip image gets a fixed old timestamp, and EXIF is then written into its file so
        // that a tap on it can read the data back.
        File trip = Robo.addImage("Trip", "trip.jpg", 1_600_000_000_000L);
        ExifInterface exif = new ExifInterface(trip.getPath());
        exif.setAttribute(ExifInterface.TAG_DATETIME, "2021:05:06 10:20:30");
        // Degrees, minutes and seconds as rationals: 30 + 15/60 + 30/3600 = 30.2583; the longitude
        // is 120 + 30/60 + 0 = 120.5.
        exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, "30/1,15/1,3000/100");
        exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, "N");
        exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, "120/1,30/1,0/1");
        exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, "E");
        exif.saveAttributes();

        InputInfoActivity input = Robo.start(InputInfoActivity.class);
        Robo.click(input, R.id.tv_skip_input);
        // Skip shows a loading state first; 3000 ms covers the delay before HomeActivity starts.
        Robo.idle(3000);
        HomeActivity home = Robo.next(input);
        RecyclerView cards = home.findViewById(R.id.rc_card_list);
        // The cards sit in one of two lists, depending on which one the home screen shows.
        if (cards.getVisibility() != View.VISIBLE) cards = home.findViewById(R.id.rc_vertical_list);
        cards.getChildAt(0).performClick();
        Robo.idle();
        AddDetailActivity form = Robo.next(home);
        Robo.click(form, R.id.cc_detail_upload_picture);
        Robo.click(form, R.id.rl_dialog_album);
        AllPhotoActivity album = Robo.next(form);
        RecyclerView photos = album.rc_all_photo;
        // The grid is not filled at once, so the test waits until both images are bound.
        Robo.waitUntil(() -> photos.getChildCount() == 2);

        Robo.click(album, R.id.tv_get_title);
        RecyclerView folders = album.mFolderWindow.getFolderWindow().getContentView().findViewById(R.id.rc_folder);
        // Two image folders give three rows, so the list holds one entry beyond the folders
        // themselves.
        assertEquals(3, folders.getAdapter().getItemCount());
        View tripRow = null;
        // Rows are found by name because the folder order is not fixed by the test.
        for (int i = 0; i < folders.getChildCount(); i++) {
            View row = folders.getChildAt(i);
            if ("Trip".equals(((TextView) row.findViewById(R.id.tv_folder_name)).getText().toString())) tripRow = row;
        }
        tripRow.performClick();
        Robo.idle();
        assertEquals("Trip", album.tv_get_title.getText().toString());
        assertEquals(1, photos.getChildCount());

        photos.getChildAt(0).performClick();
        Robo.idle();
        // Taking the date from the EXIF text 2021:05:06 10:20:30 gives year 2021, month 5 and day
        // 6; the GPS values match the sums worked out above.
        assertEquals(2021, PreferenceUtil.getInt("mYear", 0));
        assertEquals(5, PreferenceUtil.getInt("mMonth", 0));
        assertEquals(6, PreferenceUtil.getInt("mDay", 0));
        assertEquals(30.2583f, PreferenceUtil.getFloat("latitude", 0f), 0.001f);
        assertEquals(120.5f, PreferenceUtil.getFloat("longitude", 0f), 0.001f);
        ImageCropActivity crop = Robo.next(album);
        assertEquals(trip.getPath(), crop.getIntent().getStringExtra("srcPath"));
        Robo.idle();
        Robo.click(crop, R.id.tv_crop_confirm);
        // Results travel back one step at a time, from crop to album and from album to form, and
        // the form then shows the EXIF date.
        back(crop, album);
        back(album, form);
        assertEquals("2021.5.6", ((TextView) form.findViewById(R.id.tv_add_detail_time)).getText().toString());
    }

    @Test
    public void cropScreenRepickReturns2_confirmWritesTheSquareCropForTheProfileHead() throws Exception {
        Robo.addImage("Camera", "baby.jpg", System.currentTimeMillis());
        InputInfoActivity input = Robo.start(InputInfoActivity.class);
        Robo.click(input, R.id.ll_head_input);
        // Waits 400 ms of wall-clock time before tapping the album row in the choice dialog.
        sleep(400);
        Robo.click(input, R.id.rl_dialog_album);
        AllPhotoActivity album = Robo.next(input);
        Robo.waitUntil(() -> album.rc_all_photo.getChildCount() == 1);
        album.rc_all_photo.getChildAt(0).performClick();
        Robo.idle();
        ImageCropActivity crop = Robo.next(album);
        Robo.idle();
        Robo.click(crop, R.id.tv_crop_cancel);
        // Cancelling the crop returns "2" in the extra "xxx"; the album stays open and clears the
        // photo's selection.
        assertEquals("2", shadowOf(crop).getResultIntent().getStringExtra("xxx"));
        back(crop, album);
        assertFalse(album.isFinishing());
        assertEquals(0, album.photoInfos.get(0).getIsSelect());

        waitASecond();
        album.rc_all_photo.getChildAt(0).performClick();
        Robo.idle();
        crop = Robo.next(album);
        Robo.idle();
        Robo.click(crop, R.id.tv_crop_confirm);
        // Confirming returns "1" and writes the crop to the outPath the album passed in.
        assertEquals("1", shadowOf(crop).getResultIntent().getStringExtra("xxx"));
        Bitmap head = BitmapFactory.decodeFile(crop.getIntent().getStringExtra("outPath"));
        // The head image is square to within 1 pixel and narrower than 48 pixels.
        assertEquals(head.getWidth(), head.getHeight(), 1);
        assertTrue(head.getWidth() < 48);
        back(crop, album);
        // The album reports 105 to the profile screen after a confirmed crop.
        assertEquals(105, shadowOf(album).getResultCode());
        back(album, input);
        assertEquals(View.VISIBLE, input.rl_my_head.getVisibility());
        Robo.click(input, R.id.btn_complete);
        assertEquals(crop.getIntent().getStringExtra("outPath"), PreferenceUtil.getString("headPath", ""));
        // No sex was picked here, so the theme is yellow.
        assertEquals("yellow", PreferenceUtil.getString("theme", ""));
    }

    @Test
    public void splashAdShowsOnReturnFromBackgroundAndGoesBackToTheScreen() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // 800 ms away is long enough for the return to open the splash ad.
        toBackgroundAndBack(main, 800);
        SplashAdActivity ad = Robo.next(main.get());
        assertNotNull(ad.iv_splash_bg.getDrawable());
        // Idling lets the ad run its course and finish, leaving MainActivity in place.
        Robo.idle();
        assertTrue(ad.isFinishing());
        assertFalse(main.get().isFinishing());
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void policyRefusedTwiceClosesTheApp() {
        SplashActivity splash = Robo.start(SplashActivity.class, launcher());
        Robo.idle();
        // The first refusal does not close the screen; it changes the dialog text and asks again.
        Robo.click(splash, R.id.tvRefuse);
        Robo.idle(1000);
        assertFalse("the first refusal asks again", splash.isFinishing());
        assertTrue(((TextView) splash.findViewById(R.id.tvContent)).getText().toString().startsWith("需同意"));
        Robo.click(splash, R.id.tvRefuse);
        assertTrue(splash.isFinishing());
        // Refusing twice leaves no version stored, so the next launch shows the policy again.
        assertEquals("", SPUtils.getInstance().getString("app_version", ""));
    }

    @Test
    public void profileErrorPathsAndSkip() {
        InputInfoActivity input = Robo.start(InputInfoActivity.class);
        Robo.click(input, R.id.btn_complete);
        // Completing with nothing filled in only shows a toast and keeps the screen open.
        assertEquals("至少填入一项信息才可完成哦～", ShadowToast.getTextOfLatestToast());
        assertFalse(input.isFinishing());
        Robo.click(input, R.id.cls_input_name);
        Activity name = Robo.next(input);
        // Saving an empty name also only shows a toast, and the name screen stays open.
        Robo.click(name, R.id.tv_get_save);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        assertFalse(name.isFinishing());

        Robo.click(input, R.id.tv_skip_input);
        assertEquals("加载中...", ((TextView) input.findViewById(R.id.tv_loading)).getText().toString());
        // After 300 ms the skip path has stored noFirst, type 4 and the yellow theme, and has
        // started HomeActivity.
        Robo.idle(300);
        assertTrue(PreferenceUtil.getBoolean("noFirst", false));
        assertEquals(4, PreferenceUtil.getInt("type", 0));
        assertEquals("yellow", PreferenceUtil.getString("theme", ""));
        assertEquals(HomeActivity.class.getName(), shadowOf(input).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void birthWheelKeepsFebruaryByTheLeapRuleAndNoDayAfterToday() {
        InputInfoActivity input = Robo.start(InputInfoActivity.class);
        Robo.click(input, R.id.cls_input_birth);
        Robo.idle(500);
        WheelPicker year = input.findViewById(R.id.wheelpicker_year);
        WheelPicker month = input.findViewById(R.id.wheelpicker_month);
        WheelPicker day = input.findViewById(R.id.wheelpicker_day);
        List<?> years = year.getData();
        assertEquals("1901", years.get(0));
        // The years run from 1901 to the current one. With today's year selected, the month list
        // stops at the current month and the day list at today's day.
        assertEquals(String.valueOf(today.getYear()), years.get(years.size() - 1));
        assertEquals(today.getMonthValue(), month.getData().size());
        assertEquals(today.getDayOfMonth(), day.getData().size());

        // last year, this month's last day, then back to this year: no day after today
        turn(year, year.getCurrentItemPosition() - 1);
        // Picks the last day of this month in last year, a date that may lie after today in the
        // current year.
        turn(day, day.getData().size() - 1);
        // Turning back to this year must pull the day down so that it is not after today.
        turn(year, year.getCurrentItemPosition() + 1);
        Robo.click(input, R.id.iv_dialog_select);
        // The birth text has the form year.month.day, so it splits on the dots.
        String[] picked = input.tv_input_birth.getText().toString().split("\\.");
        LocalDate birth = LocalDate.of(Integer.parseInt(picked[0]), Integer.parseInt(picked[1]), Integer.parseInt(picked[2]));
        assertFalse(birth + " is after today", birth.isAfter(today));

        waitASecond();
        Robo.click(input, R.id.cls_input_birth);
        Robo.idle(500);
        // The wheels are looked up again after the dialog reopens.
        year = input.findViewById(R.id.wheelpicker_year);
        month = input.findViewById(R.id.wheelpicker_month);
        day = input.findViewById(R.id.wheelpicker_day);
        turn(year, 2000 - 1901);
        turn(month, 2 - 1);
        // Index 28 is the 29th, which exists in February 2000.
        turn(day, 28);
        // 2000 is divisible by 400, so it is a leap year; 2001 is not divisible by 4, so February
        // has 28 days; 2004 is divisible by 4, so it has 29.
        assertEquals("2000: leap by the 400 rule", 29, day.getData().size());
        turn(year, 2001 - 1901);
        assertEquals(28, day.getData().size());
        turn(year, 2004 - 1901);
        assertEquals(29, day.getData().size());
        Robo.click(input, R.id.iv_dialog_select);
        // The day clamped to the 28th in 2001 stays on the 28th when the year moves to 2004.
        assertEquals("2004.2.28", input.tv_input_birth.getText().toString());
    }

    @Test
    public void splashAdWindowAndGates_fastReturnCameraBanAdOnceAndVip() throws Exception {
        ActivityController<InputInfoActivity> controller = Robolectric.buildActivity(InputInfoActivity.class).setup();
        InputInfoActivity input = controller.get();
        toBackgroundAndBack(controller, 0);
        // Returning at once shows no ad, since a 0 ms absence is under the 700 ms the message
        // names.
        assertNull("back within 700 ms", shadowOf(input).getNextStartedActivity());

        // the camera takes the app to the background; its return shows no ad, once
        Robo.click(input, R.id.ll_head_input);
        sleep(400);
        Robo.click(input, R.id.rl_dialog_take_phone);
        Intent camera = shadowOf(input).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The capture intent carries the output URI, which is passed back with the OK result
        // below.
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap shot = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        // Writes a 60 by 60 JPEG as output_photo.jpg in the external cache, standing in for the
        // camera's shot.
        try (FileOutputStream fos = new FileOutputStream(new File(app.getExternalCacheDir(), "output_photo.jpg"))) {
            shot.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        }
        toBackgroundAndBack(controller, 800);
        // The camera's return shows no ad and resets the banAd flag to false.
        assertNull("banAd", shadowOf(input).getNextStartedActivity());
        assertFalse(PreferenceUtil.getBoolean("banAd", true));
        shadowOf(input).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertNull("capture cancelled: no crop", shadowOf(input).getNextStartedActivity());
        // Only an OK result leads on to the crop screen.
        shadowOf(input).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(out));
        Robo.idle();
        ActivityController<ImageCropActivity> crop = Robolectric.buildActivity(ImageCropActivity.class,
                shadowOf(input).getNextStartedActivity()).setup();
        Robo.click(crop.get(), R.id.tv_crop_confirm);
        back(crop.get(), input);
        // The crop activity's lifecycle is ended before the profile screen goes to the background
        // again.
        crop.pause().stop().destroy();
        assertEquals(View.VISIBLE, input.rl_my_head.getVisibility());

        toBackgroundAndBack(controller, 800);
        // With the one-time ban used up, the next return after 800 ms shows the ad.
        assertEquals(SplashAdActivity.class.getName(), shadowOf(input).getNextStartedActivity().getComponent().getClassName());

        // The isPro flag turns off the ad even after 800 ms away.
        PreferenceUtil.put("isPro", true);
        toBackgroundAndBack(controller, 800);
        assertNull("VIP", shadowOf(input).getNextStartedActivity());
    }

    // ---------------------------------------------------------------- helpers

    private Intent launcher() {
        // Same intent the home screen would send for the app's launcher activity.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Stops the screen as Android does when the app leaves the foreground, waits, and starts it again. */
    private static void toBackgroundAndBack(ActivityController<? extends Activity> controller, long awayMs) {
        // Pause, then stop, on leaving; restart, then resume, on return, the order Android uses.
        // The 200 ms idle runs the work the return posts.
        controller.pause().stop();
        sleep(awayMs);
        controller.restart().resume();
        Robo.idle(200);
    }

    /** Hands the finished activity's result back to the one that started it for a result. */
    private static void back(Activity child, Activity parent) {
        // Precondition: the child has already finished.
        assertTrue(child.isFinishing());
        // receiveResult looks for the child's intent among the parent's started-for-result intents
        // to find the request code.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        Robo.idle();
    }

    /** The profile screen takes one tap a second on its fields (it reads the wall clock). */
    private static void waitASecond() {
        sleep(1000);
    }

    private static void sleep(long ms) {
        try {
            // Thread.sleep moves the wall clock, which the screen reads for its checks.
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // An interrupt fails the test, so callers need not declare a checked exception.
            throw new AssertionError(e);
        }
    }

    /** Drags the wheel slowly until the item at the position is in the middle, as a finger would. */
    private static void turn(WheelPicker wheel, int position) {
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        // Treats a fifth of the wheel's height as one item. On a wheel 500 px tall, at item 0 and
        // aiming for item 3, to = 250 - 3 * 100 = -50, which is a drag upward of 300 px.
        float to = y - (position - wheel.getCurrentItemPosition()) * wheel.getHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The move is spread over 500 ms, and the lift comes at 1000 ms, so the slow drag ends
        // without a fling.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, x, to, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, to, 0));
        // Gives the wheel 400 ms to settle on the item before the next step.
        Robo.idle(400);
    }
}
