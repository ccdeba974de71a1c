/*
 * Robolectric tests of the baby photo album flow. The time tab's guide asks for storage permission
 * and opens the TimePhotoActivity picker, which groups the media provider's photos by day. When no
 * birth date is stored, a wheel dialog asks for it; the picked photos are then saved as LitePal
 * rows, and the album fragment groups them by day with the baby's age. setUp seeds four images at
 * fixed UTC instants and pins the default zone to UTC, and tearDown puts the zone back. Within one
 * test, preferences and database rows written by one step are read by the next.
 */
package com.g8z.rm1.dvp7;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.g8z.rm1.dvp7.activity.AmendInfoActivity;
import com.g8z.rm1.dvp7.activity.BabyPhotoActivity;
import com.g8z.rm1.dvp7.activity.HomeActivity;
import com.g8z.rm1.dvp7.activity.TimePhotoActivity;
import com.g8z.rm1.dvp7.babyphoto.All2PhotoActivity;
import com.g8z.rm1.dvp7.babyphoto.BabyPhotoInfoActivity;
import com.g8z.rm1.dvp7.babyphoto.PhotoEditActivity;
import com.g8z.rm1.dvp7.babyphoto.bean.BabyData;
import com.g8z.rm1.dvp7.babyphoto.bean.BabyListData;
import com.g8z.rm1.dvp7.babyphoto.fragment.BabyFragment;
import com.g8z.rm1.dvp7.babyphoto.fragment.BabyGuideFragment;
import com.g8z.rm1.dvp7.babyphoto.util.DayCompare;
import com.g8z.rm1.dvp7.babyphoto.wighet.WheelPicker;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import java.io.File;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The baby photo album on the home screen's time tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp-xxhdpi")
public class BabyAlbumJobsTest {

    /**
     * Granted by grant() and passed back unchanged to onRequestPermissionsResult, so both arrays
     * line up with the grant codes given there.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    // TimePhotoActivity keeps each photo's UTC day; the zone is pinned so the day shown is the one taken.
    private TimeZone zone;
    /**
     * Absolute paths of the seeded images: a and b are on 2023-06-10, c on 2023-08-04, all in
     * Camera, and d on 2023-08-05 in Baby, so each folder switch and day grouping below has a
     * known expected size.
     */
    private String a, b, c, d;

    @Before
    public void setUp() throws Exception {
        Robo.resetClicks();
        // The default zone is process-wide, so it is saved here and restored in tearDown; leaving
        // UTC or a test's own zone in place would move day boundaries in later tests.
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // "media" is the MediaStore authority, so the app's image queries reach the test provider
        // that addImage fills.
        Robolectric.setupContentProvider(Robo.Media.class, "media");
        a = Robo.addImage("Camera", "a.jpg", at(2023, 6, 10, 12)).getAbsolutePath();
        b = Robo.addImage("Camera", "b.jpg", at(2023, 6, 10, 15)).getAbsolutePath();
        c = Robo.addImage("Camera", "c.jpg", at(2023, 8, 4, 10)).getAbsolutePath();
        d = Robo.addImage("Baby", "d.jpg", at(2023, 8, 5, 9)).getAbsolutePath();
        // Flags shared by every test here; the baby profile is added only by tests that call
        // birth().
        PreferenceUtil.put("noFirst", true);
        PreferenceUtil.put("isFirstLogin", true);
        PreferenceUtil.put("guideShow", true);
        PreferenceUtil.put("theme", "yellow");
    }

    @After
    public void tearDown() {
        Robo.idle(); // runs ButterKnife's click-debounce reset before the next test
        TimeZone.setDefault(zone);
    }

    /**
     * Epoch millis of a whole UTC hour, with a 1-based month; at(2023, 6, 10, 12) is noon UTC on
     * 10 June 2023, independent of the default zone.
     */
    private static long at(int y, int m, int day, int hour) {
        return LocalDate.of(y, m, day).atStartOfDay().plusHours(hour).toInstant(ZoneOffset.UTC).toEpochMilli();
    }

    /** The profile InputInfoActivity stores for a named baby born 2022-03-05. */
    private static void birth() {
        // The same birth date is kept in three forms (dotted, written-out and separate year, month
        // and day ints), and the tests read each form back after the wheel dialog.
        PreferenceUtil.put("name", "小米");
        PreferenceUtil.put("birth", "2022.3.5");
        PreferenceUtil.put("babyBirth", "2022年3月5日");
        PreferenceUtil.put("year", 2022);
        PreferenceUtil.put("month", 3);
        PreferenceUtil.put("day", 5);
    }

    private static void grant() {
        // Grants both storage permissions on the shadow application, so permission checks pass
        // without going through the prompt.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
    }

    /** A row as TimePhotoActivity stores it: the path and the start of the day the photo was taken. */
    private static void stored(String path, long taken) {
        BabyData row = new BabyData();
        row.setPath(path);
        // Integer division then multiplication floors a positive instant to 00:00 UTC of its day,
        // e.g. noon on 10 June becomes midnight of 10 June; a negative instant would round toward
        // zero instead.
        row.setTime(taken / 86400000L * 86400000L);
        row.save();
    }

    private static HomeActivity timeTab() {
        // The tab shows the guide when no birth profile is stored (job1) and the album when
        // birth() ran first (job3).
        HomeActivity home = Robo.start(HomeActivity.class);
        Robo.click(home, R.id.csl_time_tab);
        return home;
    }

    private static View row(RecyclerView rv, int pos) {
        // Only laid-out positions have a view holder, so the list is scrolled and idled first;
        // otherwise findViewHolderForAdapterPosition returns null and the next line throws.
        rv.scrollToPosition(pos);
        Robo.idle();
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static TimePhotoActivity loaded(Activity from) {
        TimePhotoActivity tp = Robo.next(from);
        // Waits until the adapter has items, because the picker's list is still empty when the
        // activity starts.
        Robo.waitUntil(() -> tp.photoAdapter.getItemCount() > 0);
        return tp;
    }

    private static int indexOf(TimePhotoActivity tp, String path) {
        // Linear scan over file paths; -1 means the photo is not offered at all. Header entries
        // carry the path "title", so they never match a real path.
        for (int i = 0; i < tp.photoInfos.size(); i++) if (tp.photoInfos.get(i).getFilePath().equals(path)) return i;
        return -1;
    }

    /** The click guards of these screens drop taps closer than 600 ms (wall clock). */
    private static void pause() throws InterruptedException {
        // Real sleep, because the guard reads wall-clock time, which idling the looper does not
        // advance; 650 ms clears the 600 ms window with some margin.
        Thread.sleep(650);
    }

    /** Turns a wheel by the given number of items with a slow drag, as a finger would. */
    private static void turn(WheelPicker p, int steps) {
        // Row height assumes five visible rows. Dragging up by steps rows moves forward and
        // negative steps drag down; a full second per move keeps the speed low, so the wheel
        // scrolls without a fling.
        float item = p.getHeight() / 5f, y = p.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        p.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        p.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, y - steps * item, 0));
        p.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, y - steps * item, 0));
        Robo.idle(400);
    }

    private static void pick(WheelPicker p, String value) {
        // The step count is the target index minus the current index, e.g. current 5 and target 2
        // gives turn(p, -3). A value missing from the wheel gives index -1, and the assertion then
        // fails.
        turn(p, p.getData().indexOf(value) - p.getCurrentItemPosition());
        assertEquals(value, p.getData().get(p.getCurrentItemPosition()));
    }

    @Test
    public void job1_guideAsksStoragePermissionThenOpensPicker() {
        HomeActivity home = timeTab();
        // No profile is stored, so the tab shows the guide and the album fragment is not even
        // added.
        assertTrue(home.babyGuideFragment.isVisible());
        assertFalse(home.remakeFragment.isAdded());
        home.babyGuideFragment.iv_make.performClick();
        Robo.idle();
        // Without the permission, the make button first shows the app's own tip, whose text must
        // equal CommonUtil.getTips(3).
        assertEquals(CommonUtil.getTips(3), ((TextView) home.findViewById(R.id.tvContent)).getText().toString());
        Robo.click(home, R.id.tvAllow);
        // The request code must match the one passed to onRequestPermissionsResult below, or the
        // callback would not open the picker.
        assertEquals(1023, shadowOf(home).getLastRequestedPermission().requestCode);
        // the system's permission screen comes up; the picker opens only once it grants
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(home).getNextStartedActivity().getAction());
        // Nothing else was started, which proves the picker did not open before the grant.
        assertNull(shadowOf(home).getNextStartedActivity());
        grant();
        // Robolectric does not answer the system prompt, so the test calls the callback itself; 0
        // is PERMISSION_GRANTED.
        home.onRequestPermissionsResult(1023, STORAGE, new int[]{0, 0});
        TimePhotoActivity tp = loaded(home);
        assertFalse(tp.isFinishing());
        // Four photos plus one header for each of the three days 08-05, 08-04 and 06-10.
        assertEquals(7, tp.photoInfos.size());
    }

    @Test
    public void guideBackClosesTheStandAloneAlbum() {
        BabyPhotoActivity host = Robo.start(BabyPhotoActivity.class);
        ((BabyGuideFragment) host.fragments.get(0)).iv_back.performClick();
        assertTrue(host.isFinishing());
    }

    @Test
    public void job2_pickerGroupsByDaySwitchesFolderAndStoresWithBirthDate() throws Exception {
        grant();
        HomeActivity home = timeTab();
        home.babyGuideFragment.iv_make.performClick();
        TimePhotoActivity tp = loaded(home);
        // all photos, newest day first, a header spanning the row before each day
        GridLayoutManager grid = (GridLayoutManager) tp.rc_all_photo.getLayoutManager();
        // Order check: the header for 08-05, then d, its only photo, then the header for 08-04.
        assertEquals(Arrays.asList("title", d, "title"), Arrays.asList(
                tp.photoInfos.get(0).getFilePath(), tp.photoInfos.get(1).getFilePath(), tp.photoInfos.get(2).getFilePath()));
        // The span lookup gives a header all three columns and a photo one.
        assertEquals(3, grid.getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(1));
        assertEquals("2023年08月05日", text(row(tp.rc_all_photo, 0), R.id.tvHeaderTime));
        assertEquals("2023年08月04日", text(row(tp.rc_all_photo, 2), R.id.tvHeaderTime));
        assertEquals("下一步(0)", tp.tv_next.getText().toString());
        // folder switch: the Camera folder holds a, b (one day) and c
        Robo.click(tp, R.id.tv_get_title);
        RecyclerView folders = tp.mFolderWindow.getFolderWindow().getContentView().findViewById(R.id.rc_folder);
        int camera = -1;
        // Finds the folder by name instead of assuming an order; with duplicates, the last match
        // would win.
        for (int i = 0; i < tp.mMediaFolderData.size(); i++) if ("Camera".equals(tp.mMediaFolderData.get(i).folderName)) camera = i;
        row(folders, camera).performClick();
        Robo.idle();
        assertEquals("Camera", tp.tv_get_title.getText().toString());
        // Camera alone gives header 08-04, c, header 06-10, then a and b: five entries, and d is
        // gone.
        assertEquals(5, tp.photoInfos.size());
        assertEquals(-1, indexOf(tp, d));
        // the day's "select all" takes a and b, a tap takes c
        row(tp.rc_all_photo, indexOf(tp, c) + 1).findViewById(R.id.tv_select_all).performClick();
        Robo.idle();
        assertEquals("下一步(2)", tp.tv_next.getText().toString());
        row(tp.rc_all_photo, indexOf(tp, c)).findViewById(R.id.cl_photo).performClick();
        assertEquals("下一步(3)", tp.tv_next.getText().toString());
        // The tv_next click below falls inside the guard window of the taps above without this
        // sleep.
        pause();
        Robo.click(tp, R.id.tv_next);
        // no birth date yet: the wheel dialog asks for it, starting today, with no later date
        assertEquals(0, LitePal.findAll(BabyData.class).size());
        WheelPicker year = tp.findViewById(R.id.wheelpicker_year);
        WheelPicker month = tp.findViewById(R.id.wheelpicker_month);
        WheelPicker day = tp.findViewById(R.id.wheelpicker_day);
        LocalDate today = LocalDate.now();
        // Turning five rows forward still leaves this year selected, so it is the wheel's last
        // year. The month and day wheels then end at today, making their sizes today's month and
        // day-of-month.
        turn(year, 5);
        assertEquals("" + today.getYear(), year.getData().get(year.getCurrentItemPosition()));
        assertEquals(today.getMonthValue(), month.getData().size());
        assertEquals(today.getDayOfMonth(), day.getData().size());
        pick(year, "2022");
        pick(month, "3");
        pick(day, "5");
        Robo.click(tp, R.id.iv_dialog_select);
        assertEquals("2022年3月5日", PreferenceUtil.getString("babyBirth", ""));
        assertEquals("2022.3.5", PreferenceUtil.getString("birth", ""));
        assertEquals(2022, PreferenceUtil.getInt("year", 0));
        List<String> rows = new ArrayList<>();
        for (BabyData r : LitePal.findAll(BabyData.class)) {
            // Each row becomes "name@date" and must be an exact UTC day start. The list is sorted
            // because findAll's order is not what is under test.
            rows.add(new File(r.getPath()).getName() + "@" + CommonUtil.getDateToString(r.getTime()));
            assertEquals(0, r.getTime() % 86400000L);
        }
        rows.sort(null);
        assertEquals(Arrays.asList("a.jpg@2023-06-10", "b.jpg@2023-06-10", "c.jpg@2023-08-04"), rows);
        assertTrue(tp.isFinishing());
        // the guide hears the result and the tab shows the album
        shadowOf(home).receiveResult(tp.getIntent(), shadowOf(tp).getResultCode(), shadowOf(tp).getResultIntent());
        Robo.idle();
        assertTrue(home.remakeFragment.isVisible());
        assertFalse(home.babyGuideFragment.isVisible());
        // Two cards, one per stored day: 06-10 with a and b, and 08-04 with c.
        assertEquals(2, home.remakeFragment.mCardAdapterVertical.getItemCount());
    }

    @Test
    public void pickerKeepsADayTogetherWhenAPhotoWasEditedLater() throws Exception {
        String e = Robo.addImage("Camera", "e.jpg", at(2023, 8, 4, 20)).getAbsolutePath();
        // Column 6 of e's row gets a later value in seconds so the provider lists e first; the
        // picker must still file e under 08-04, next to c.
        Robo.Media.rows.get(Robo.Media.rows.size() - 1)[6] = at(2023, 9, 1, 0) / 1000; // listed first
        grant();
        HomeActivity home = timeTab();
        home.babyGuideFragment.iv_make.performClick();
        TimePhotoActivity tp = loaded(home);
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < tp.photoInfos.size(); i++) paths.add(tp.photoInfos.get(i).getFilePath());
        // Within a day, the provider's order is kept: e before c, and b before a.
        assertEquals(Arrays.asList("title", d, "title", e, c, "title", b, a), paths);
    }

    @Test
    public void birthDialogPullsALaterDayBackToTodayWhenTheYearReturns() throws Exception {
        // "today" in a zone where tomorrow falls in the same month, so a day after today exists
        ZoneId west = ZoneId.of("Etc/GMT+12");
        // Etc/GMT+12 is UTC−12. If tomorrow there is the 1st, the zone becomes Etc/GMT-14
        // (UTC+14), which is one or two days ahead, so its "tomorrow" is the 2nd or 3rd; either
        // way nowDay + 1 exists in this month.
        TimeZone.setDefault(TimeZone.getTimeZone(LocalDate.now(west).plusDays(1).getDayOfMonth() > 1 ? west : ZoneId.of("Etc/GMT-14")));
        grant();
        HomeActivity home = timeTab();
        home.babyGuideFragment.iv_make.performClick();
        TimePhotoActivity tp = loaded(home);
        row(tp.rc_all_photo, indexOf(tp, c)).findViewById(R.id.cl_photo).performClick();
        pause();
        Robo.click(tp, R.id.tv_next);
        WheelPicker year = tp.findViewById(R.id.wheelpicker_year);
        WheelPicker day = tp.findViewById(R.id.wheelpicker_day);
        // Going four years back first frees the day wheel to reach nowDay + 1; returning to this
        // year must then pull the day back to today.
        pick(year, "" + (tp.nowYear - 4));
        pick(day, "" + (tp.nowDay + 1));
        pick(year, "" + tp.nowYear);
        Robo.click(tp, R.id.iv_dialog_select);
        assertEquals(tp.nowMonth, PreferenceUtil.getInt("month", 0));
        assertEquals(tp.nowDay, PreferenceUtil.getInt("day", 0));
    }

    @Test
    public void job3_albumShowsProfileAndAgeGroupsAndAddsMore() throws Exception {
        birth();
        grant();
        stored(a, at(2023, 6, 10, 12));
        stored(c, at(2023, 8, 4, 10));
        HomeActivity home = timeTab();
        BabyFragment album = home.remakeFragment;
        assertTrue(album.isVisible());
        assertEquals("小米", album.tv_name.getText().toString());
        assertEquals("生日:2022年3月5日", album.tv_birth.getText().toString());
        assertTrue(album.tv_birth_tips.getText().toString().startsWith("距离下次生日还有:"));
        // From 2022-03-05 to 2023-08-04 is 1 year, then 4 months to 07-05, then 30 days to 08-04.
        View first = row(album.rc_baby_photo, 0);
        assertEquals("2023年08月04日", text(first, R.id.tv_date));
        assertEquals("1岁4个月30天", text(first, R.id.tv_age));
        assertEquals("1岁3个月5天", text(row(album.rc_baby_photo, 1), R.id.tv_age));
        // add more: photos already in the album are not offered
        album.getView().findViewById(R.id.iv_add_photo).performClick();
        TimePhotoActivity tp = loaded(home);
        // Photos already in the album are left out of the list, and the button reads 完成 instead of
        // 下一步 in this mode.
        assertEquals(-1, indexOf(tp, a));
        assertEquals(-1, indexOf(tp, c));
        assertEquals("完成(0)", tp.tv_next.getText().toString());
        row(tp.rc_all_photo, indexOf(tp, b)).findViewById(R.id.cl_photo).performClick();
        row(tp.rc_all_photo, indexOf(tp, d)).findViewById(R.id.cl_photo).performClick();
        assertEquals("完成(2)", tp.tv_next.getText().toString());
        pause();
        // A birth date is stored, so the click saves directly, with no wheel dialog.
        Robo.click(tp, R.id.tv_next);
        assertTrue(tp.isFinishing());
        assertEquals(4, LitePal.findAll(BabyData.class).size());
        Robo.idle();
        // Three day groups now exist: 08-05 (d), 08-04 (c) and 06-10 (a and b).
        assertEquals(3, album.mCardAdapterVertical.getItemCount());
        first = row(album.rc_baby_photo, 0);
        // newest day first, also for days next to each other
        assertEquals("2023年08月05日", text(first, R.id.tv_date));
        // 2022-03-05 to 2023-08-05 is exactly 1 year and 5 months, so no day count is shown.
        assertEquals("1岁5个月", text(first, R.id.tv_age));
        assertEquals("2023年08月04日", text(row(album.rc_baby_photo, 1), R.id.tv_date));
        assertEquals("2", text(row(album.rc_baby_photo, 2), R.id.tv_num));
        // the profile edit
        album.getView().findViewById(R.id.cl_baby_info).performClick();
        assertEquals(AmendInfoActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void job4_groupDetailAndDeletePhoto() throws Exception {
        birth();
        stored(a, at(2023, 6, 10, 12));
        stored(b, at(2023, 6, 10, 15));
        stored(c, at(2023, 8, 4, 10));
        stored(d, at(2023, 8, 5, 9));
        HomeActivity home = timeTab();
        BabyFragment album = home.remakeFragment;
        // Cards run newest first, so position 2 is 06-10, holding a and b.
        row(album.rc_baby_photo, 2).findViewById(R.id.cl_photo).performClick();
        BabyPhotoInfoActivity info = Robo.next(home);
        assertEquals("2023年06月10日", info.tv_date.getText().toString());
        assertEquals("1岁3个月5天", info.tv_age.getText().toString());
        assertEquals(2, info.rc_all_photo.getAdapter().getItemCount());
        // the editor lists the album by day, with the age on each header
        album.getView().findViewById(R.id.iv_edit).performClick();
        PhotoEditActivity edit = Robo.next(home);
        // Three day headers plus four photos.
        assertEquals(7, edit.photoInfos.size());
        // Entries are header 08-05, d, header 08-04, c, then at position 4 the header for 06-10,
        // aged 1 year 3 months 5 days.
        assertEquals("1岁3个月5天", text(row(edit.rc_all_photo, 4), R.id.tvHeaderAge));
        int ia = -1;
        for (int i = 0; i < edit.photoInfos.size(); i++) if (edit.photoInfos.get(i).getFilePath().equals(a)) ia = i;
        row(edit.rc_all_photo, ia).findViewById(R.id.cl_photo).performClick();
        assertEquals("删除照片(1)", edit.tv_next2.getText().toString());
        pause();
        Robo.click(edit, R.id.tv_next);
        assertTrue(edit.isFinishing());
        // Only a's row is removed; the other three stay.
        assertEquals(0, LitePal.where("path=?", a).find(BabyData.class).size());
        assertEquals(3, LitePal.findAll(BabyData.class).size());
        Robo.idle();
        // The 06-10 card now counts b alone.
        assertEquals("1", text(row(album.rc_baby_photo, 2), R.id.tv_num));
    }

    @Test
    public void cancelledCropKeepsThePickerOpen() {
        All2PhotoActivity picker = Robo.start(All2PhotoActivity.class);
        picker.tailorPhoto(a);
        Activity crop = Robo.next(picker);
        // Finishing without setResult leaves RESULT_CANCELED, as the next line checks.
        crop.finish(); // left without a result, as a swipe back or the system does
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        shadowOf(picker).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        assertFalse(picker.isFinishing());
    }

    @Test
    public void ageTextAcrossMonthAndYearEndsAndLeapDays() {
        // Whole years, then months, then days: 2021-01-10 to 2022-02-10 is 1 year 1 month, and
        // 2022-02-10 to 03-05 is 18 + 5 = 23 days in a 28-day February.
        assertEquals("1岁1个月23天", DayCompare.dayComparePrecise("2021-01-10", "2022-03-05"));
        assertEquals("28天", DayCompare.dayComparePrecise("2022-01-31", "2022-02-28"));
        assertEquals("1个月1天", DayCompare.dayComparePrecise("2022-01-31", "2022-03-01"));
        // A zero part is dropped, so an exact two months shows no day count.
        assertEquals("2个月", DayCompare.dayComparePrecise("2022-01-31", "2022-03-31"));
        assertEquals("1岁16天", DayCompare.dayComparePrecise("2021-12-20", "2023-01-05"));
        // One day short of the first 29 February anniversary is still under a year.
        assertEquals("11个月30天", DayCompare.dayComparePrecise("2020-02-29", "2021-02-28"));
        assertEquals("1岁1天", DayCompare.dayComparePrecise("2020-02-29", "2021-03-01"));
        assertEquals("4岁", DayCompare.dayComparePrecise("2020-02-29", "2024-02-29"));
        // An end equal to or before the start gives an empty string.
        assertEquals("", DayCompare.dayComparePrecise("2022-03-05", "2022-03-05"));
        assertEquals("", DayCompare.dayComparePrecise("2022-03-05", "2021-03-05"));
    }

    @Test
    public void dayGapsAndAgeOnlyAfterBirth() {
        // Day count from the first date to the second; 2024 is a leap year, so 02-28 to 03-01 is 2
        // days, the same as 02-27 to 03-01 in 2022.
        assertEquals(2, CommonUtil.getGapCount("2022-02-27", "2022-03-01"));
        assertEquals(2, CommonUtil.getGapCount("2024-02-28", "2024-03-01"));
        assertEquals(1, CommonUtil.getGapCount("2023-12-31", "2024-01-01"));
        assertEquals(366, CommonUtil.getGapCount("2024-01-01", "2025-01-01"));
        // Unpadded dates are accepted; an end before the start gives -1, and an empty start gives
        // 0.
        assertEquals(-1, CommonUtil.getGapCount("2022-3-5", "2022-3-4"));
        assertEquals(0, CommonUtil.getGapCount("", "2022-03-04"));
        // a group dated before the birth shows no age
        birth();
        BabyListData group = new BabyListData();
        // 2021-12-01 falls before the stored birth 2022-03-05.
        group.setTime(at(2021, 12, 1, 0));
        group.setPathList(new ArrayList<>(Arrays.asList(c)));
        BabyPhotoInfoActivity info = Robo.start(BabyPhotoInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BabyPhotoInfoActivity.class).putExtra("list", group));
        assertEquals("2021年12月01日", info.tv_date.getText().toString());
        assertEquals("", info.tv_age.getText().toString());
    }

    @Test
    public void birthdayCountdown() {
        birth();
        LocalDate today = LocalDate.now();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        controller.get().findViewById(R.id.csl_time_tab).performClick();
        Robo.idle();
        TextView tips = controller.get().remakeFragment.tv_birth_tips;
        // Yesterday, or two days back when yesterday was a 29th, so the stored birth day is never
        // the 29th; a 29 February birth would have no same date next year.
        LocalDate past = today.minusDays(today.minusDays(1).getDayOfMonth() == 29 ? 2 : 1);
        LocalDate[] births = {today, today.plusDays(1), past};
        String[] expected = {"今天是你的生日哦！", "距离下次生日还有:1天",
                "距离下次生日还有:" + ChronoUnit.DAYS.between(today, past.plusYears(1)) + "天"};
        for (int i = 0; i < births.length; i++) {
            PreferenceUtil.put("month", births[i].getMonthValue());
            PreferenceUtil.put("day", births[i].getDayOfMonth());
            // Each pause and resume makes the album recompute the tip from the newly stored month
            // and day.
            controller.pause().resume();
            assertEquals(expected[i], tips.getText().toString());
        }
    }

    /** Allow on the app's tip, then a first denial in the system prompt: the guide says where to turn it on. */
    @Test
    public void guideReportsAFirstDenialInTheSystemPrompt() {
        HomeActivity home = timeTab();
        home.babyGuideFragment.iv_make.performClick();
        Robo.idle();
        Robo.click(home, R.id.tvAllow);
        // Both permissions are denied on the first prompt.
        home.onRequestPermissionsResult(1023, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Robo.idle();
        assertEquals("请到设置-应用-权限管理中开启存储权限", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
