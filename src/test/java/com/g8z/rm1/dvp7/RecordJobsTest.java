package com.g8z.rm1.dvp7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.g8z.rm1.dvp7.activity.AddDetailSuccessActivity;
import com.g8z.rm1.dvp7.activity.AllPhotoActivity;
import com.g8z.rm1.dvp7.activity.CustomsBuildActivity;
import com.g8z.rm1.dvp7.activity.HomeActivity;
import com.g8z.rm1.dvp7.activity.ImageCropActivity;
import com.g8z.rm1.dvp7.activity.InputInfoActivity;
import com.g8z.rm1.dvp7.babyphoto.wighet.WheelPicker;
import com.g8z.rm1.dvp7.bean.UserRecordInfo;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.yanzhenjie.recyclerview.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.SwipeMenuView;

import java.io.File;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.List;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/**
 * Photo records, each run from the home screen: the record form from a milestone
 * card (album) and from the add button (camera), the record card with its templates, and the
 * records list on the home tab's second page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class RecordJobsTest {

    /**
     * Dates are picked in last year so that no month or day is after today, which the wheel would
     * pull back.
     */
    private static final int LAST_YEAR = Calendar.getInstance().get(Calendar.YEAR) - 1;
    private ActivityController<HomeActivity> homeCtl;

    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The provider is registered under the "media" authority, so the album's MediaStore
        // queries find the added images.
        Robolectric.setupContentProvider(Robo.Media.class, "media");
        // This gives the album a first photo to tap.
        Robo.addImage("Camera", "baby1.jpg", 1_600_000_000_000L);
    }

    @After
    public void tearDown() {
        // The paid flag is static and would carry into the next test.
        PayUtil.setTestPaid(false);
    }

    /** Milestone card -> form: album photo, date on the wheel, caption, address -> saved row and the card. */
    @Test
    public void recordFromMilestoneCard() throws Exception {
        HomeActivity home = home();
        // Month and day are written without zero padding.
        String date = LAST_YEAR + ".11.5";
        ActivityController<AddDetailSuccessActivity> card = fromCard(home, 11, 5, "第一次\n走路", "家里\n客厅");

        List<UserRecordInfo> rows = LitePal.findAll(UserRecordInfo.class);
        assertEquals(1, rows.size());
        UserRecordInfo row = rows.get(0);
        assertEquals(cardTitle, row.getTitle());
        assertEquals("第一次走路", row.getRemake());
        assertEquals("家里客厅", row.getRecordAddress());
        assertEquals(date, row.getTime());
        assertEquals(CommonUtil.getTimeNum(date), row.getTimeNum());
        assertTrue(new File(row.getPhotoAddress()).length() > 0);
        // The card was opened in save mode.
        assertTrue(card.get().getIntent().getBooleanExtra("Save", false));
        assertEquals(cardTitle, text(card.get(), R.id.tv_detail_success_title));
        assertEquals(date, text(card.get(), R.id.tv_detail_success_remake_time));
    }

    /** Home's add button -> the same form with a typed title, photo from the camera (its EXIF date). */
    @Test
    public void customRecordFromAddButton() throws Exception {
        HomeActivity home = home();
        ActivityController<AddDetailSuccessActivity> card = fromAddButton(home, "满月照", LAST_YEAR + ":03:20 10:00:00");

        UserRecordInfo row = LitePal.findLast(UserRecordInfo.class);
        assertEquals("满月照", row.getTitle());
        assertEquals(LAST_YEAR + ".3.20", row.getTime());
        // timeNum is year * 10000 + month * 100 + day, so month 3, day 20 adds 320.
        assertEquals(LAST_YEAR * 10000 + 320, row.getTimeNum());
        assertTrue(new File(row.getPhotoAddress()).length() > 0);
        assertEquals("满月照", text(card.get(), R.id.tv_detail_success_title));
    }

    /**
     * Save mode, after buying PRO: the strip shows each of the 12 templates, the card is
     * drawn to a PNG in the gallery folder once per template, and the chosen template is written
     * onto the same record when the card is left.
     */
    @Test
    public void recordCardTemplatesSaveAndStore() throws Exception {
        HomeActivity home = home();
        buyPro(home);
        ActivityController<AddDetailSuccessActivity> ctl = fromCard(home, 6, 1, "笑", "");
        AddDetailSuccessActivity card = ctl.get();
        String[] shown = {"cl_middle", "cl_share_view_pro_7", "cl_share_view_pro_8", "cl_share_view_pro_9",
                "cl_share_view_pro_10", "cl_share_view_pro_11", "cl_share_view_pro_1", "cl_share_view_pro_2",
                "cl_share_view_pro_3", "cl_share_view_pro_4", "cl_share_view_pro_5", "cl_share_view_pro_6"};
        for (int position = 11; position >= 0; position--) {
            template(card, position);
            int id = card.getResources().getIdentifier(shown[position], "id", card.getPackageName());
            assertEquals(shown[position], View.VISIBLE, card.findViewById(id).getVisibility());
        }
        // Strip positions and template numbers differ. Position 8 shows cl_share_view_pro_3, and 3
        // is what the record stores.
        template(card, 8);
        File gallery = new File(CommonUtil.getSDCardPath(), "shard");
        // A file where the gallery folder goes: the card cannot be written, the save says so and
        // can be tried again.
        assertTrue(gallery.delete() && gallery.createNewFile());
        // Each save tap is spaced more than a second from the last, so the double-tap guard lets
        // it through.
        later(1100);
        Robo.click(card, R.id.tv_detail_success_save_share);
        assertEquals("存入相册失败", ShadowToast.getTextOfLatestToast());
        assertTrue(gallery.delete() && gallery.mkdirs());
        int before = pngs(gallery);
        later(1100);
        Robo.click(card, R.id.tv_detail_success_save_share);
        assertEquals("存入相册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, pngs(gallery));
        later(1100);
        Robo.click(card, R.id.tv_detail_success_save_share);
        // A third save of the same template writes no new file and only says it is already saved.
        assertEquals("图片已保存", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, pngs(gallery));

        Robo.click(card, R.id.tv_detail_success_back_home);
        // With null, no result is delivered and home is not resumed.
        closeTo(ctl, null);
        List<UserRecordInfo> rows = LitePal.findAll(UserRecordInfo.class);
        assertEquals(1, rows.size());
        assertEquals(3, rows.get(0).getPhotoShareType());
    }

    /**
     * Two records through the form (one titled through the add button) are listed newest first
     * under the header; one opens on its card with its template and is deleted there; the other is
     * deleted by swiping its row.
     */
    @Test
    public void recordsListOpensAndDeletes() throws Exception {
        HomeActivity home = home();
        buyPro(home);
        ActivityController<AddDetailSuccessActivity> first = fromCard(home, 11, 5, "第一次走路", "公园");
        template(first.get(), 3);
        Robo.click(first.get(), R.id.tv_detail_success_back_home);
        closeTo(first, home);
        ActivityController<AddDetailSuccessActivity> second = fromAddButton(home, "满月照", LAST_YEAR + ":03:20 10:00:00");
        Robo.click(second.get(), R.id.tv_detail_success_back_home);
        closeTo(second, home);

        Robo.click(home, R.id.tv_remake);
        Robo.idle(500);
        RecyclerView list = home.findViewById(R.id.rc_remake_event);
        // The list holds the header at position 0 and then the two records.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("| 小宝宝的回忆相册", text(row(list, 0), R.id.tv_remake_name));
        // The list is ordered by record date, not by creation. The card record (November) comes
        // before the later-created March one.
        assertEquals(cardTitle, text(row(list, 1), R.id.tv_remake_event_title));
        assertEquals(LAST_YEAR + ".11.5", text(row(list, 1), R.id.tv_remake_event_time));
        assertEquals("满月照", text(row(list, 2), R.id.tv_remake_event_title));

        row(list, 1).findViewById(R.id.cl_remake_event_item).performClick();
        homeCtl.pause();
        ActivityController<AddDetailSuccessActivity> view = open(home);
        assertEquals(View.VISIBLE, view.get().findViewById(R.id.tv_detail_success_delete).getVisibility());
        // Strip position 3 is cl_share_view_pro_9, so the saved template shows again when the
        // record is reopened.
        assertEquals(View.VISIBLE, view.get().findViewById(R.id.cl_share_view_pro_9).getVisibility());
        assertEquals("公园", text(view.get(), R.id.tv_detail_success_address));
        Robo.click(view.get(), R.id.tv_detail_success_delete);
        assertEquals(Activity.RESULT_OK, shadowOf(view.get()).getResultCode());
        closeTo(view, home);
        assertEquals(1, LitePal.findAll(UserRecordInfo.class).size());
        // The RESULT_OK sent back makes home reload, leaving the header and one record.
        assertEquals(2, list.getAdapter().getItemCount());

        // The remaining record has moved up to row 1.
        swipeDelete(list, 1);
        assertEquals(0, LitePal.findAll(UserRecordInfo.class).size());
        assertEquals(View.VISIBLE, home.findViewById(R.id.cl_no_remake).getVisibility());
    }

    /**
     * Rules: getTimeNum orders dates across months and years; saving with no photo only toasts; a
     * cancelled camera sends nothing to the crop; the wheel gives no day after today when the year
     * is turned back to this year.
     */
    @Test
    public void recordFormRules() throws Exception {
        // Months and days are not zero-padded, so comparing the strings would put month 10 before
        // month 9. getTimeNum must compare them as numbers.
        assertTrue(CommonUtil.getTimeNum("2023.12.31") < CommonUtil.getTimeNum("2024.1.1"));
        assertTrue(CommonUtil.getTimeNum("2024.2.28") < CommonUtil.getTimeNum("2024.10.1"));
        assertTrue(CommonUtil.getTimeNum("2024.9.30") < CommonUtil.getTimeNum("2024.10.1"));

        HomeActivity home = home();
        Robo.click(home, R.id.iv_home_add);
        CustomsBuildActivity form = Robo.next(home);
        Robo.click(form, R.id.tv_detail_save);
        assertEquals("请上传照片", ShadowToast.getTextOfLatestToast());
        assertEquals(0, LitePal.findAll(UserRecordInfo.class).size());
        assertNull(shadowOf(form).getNextStartedActivity());

        // The camera cancelled: nothing to crop.
        later(400);
        Robo.click(form, R.id.cc_detail_upload_picture);
        Robo.click(form, R.id.rl_dialog_take_phone);
        Intent camera = shadowOf(form).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A cancelled camera returns no data.
        shadowOf(form).receiveResult(camera, Activity.RESULT_CANCELED, null);
        Robo.idle();
        assertNull(shadowOf(form).getNextStartedActivity());

        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.add(Calendar.YEAR, -1);
        int month = now.get(Calendar.MONTH) + 1;
        // then is one year back in the current month, and its last day is after today unless today
        // is the month's last day.
        int lastDay = then.getActualMaximum(Calendar.DAY_OF_MONTH);
        pickDate(form, LAST_YEAR, month, lastDay);
        // Only the year wheel is turned back. The month stays, and a day past today must drop to
        // today, hence the min.
        pickDate(form, LAST_YEAR + 1);
        assertEquals(now.get(Calendar.YEAR) + "." + month + "." + Math.min(lastDay, now.get(Calendar.DAY_OF_MONTH)),
                text(form, R.id.tv_add_detail_time));
    }

    /** The album grid, scrolled past the ad slot (position 9): every other tile shows its photo. */
    @Test
    public void albumGridShowsPhotosPastTheAdSlot() throws Exception {
        // With 45 photos in all, the grid needs scrolling and tiles get recycled.
        for (int i = 2; i <= 45; i++) Robo.addImage("Camera", "baby" + i + ".jpg", 1_600_000_000_000L + i * 1000L);
        HomeActivity home = home();
        Robo.click(home, R.id.iv_home_add);
        Activity form = Robo.next(home);
        Robo.click(form, R.id.cc_detail_upload_picture);
        Robo.click(form, R.id.rl_dialog_album);
        AllPhotoActivity album = Robo.next(form);
        RecyclerView photos = album.findViewById(R.id.rc_all_photo);
        Robo.waitUntil(() -> photos.getChildCount() > 0);
        assertEquals(45, photos.getAdapter().getItemCount());
        for (int step = 0; step < 15; step++) {
            // Each step scrolls by one tile height, so rows leave and enter the screen.
            photos.scrollBy(0, photos.getChildAt(0).getHeight());
            Robo.idle();
            for (int i = 0; i < photos.getChildCount(); i++) {
                View tile = photos.getChildAt(i);
                // Position 9 is the ad slot and has no photo.
                if (photos.getChildAdapterPosition(tile) == 9) continue;
                assertEquals(View.VISIBLE, tile.findViewById(R.id.cl_photo).getVisibility());
            }
        }
    }

    /** Gate: without PRO a locked template goes through the reward-ad stand-in and stays locked. */
    @Test
    public void lockedTemplateStaysLockedWithoutPro() throws Exception {
        HomeActivity home = home();
        ActivityController<AddDetailSuccessActivity> ctl = fromCard(home, 6, 1, "笑", "");
        AddDetailSuccessActivity card = ctl.get();
        template(card, 1);
        // No reward ad is available here, so the template is not unlocked.
        assertEquals("暂无广告，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, card.findViewById(R.id.cl_middle).getVisibility());
        assertEquals(View.INVISIBLE, card.findViewById(R.id.cl_share_view_pro_7).getVisibility());
        // The lock badge stays on strip position 1.
        assertEquals(View.VISIBLE, strip(card, 1).findViewById(R.id.cl_ad).getVisibility());
        Robo.click(card, R.id.tv_detail_success_back_home);
        closeTo(ctl, null);
        // Share type 0 means the default template stayed chosen.
        assertEquals(0, LitePal.findLast(UserRecordInfo.class).getPhotoShareType());
    }

    // ------------------------------------------------------------------ the user's steps

    private String cardTitle;

    /** The home screen as a new user reaches it: the profile screen skipped. */
    private HomeActivity home() {
        InputInfoActivity input = Robo.start(InputInfoActivity.class);
        Robo.click(input, R.id.tv_skip_input);
        Robo.idle(3000);
        // Home is built from the intent the profile screen started, so it receives that intent's
        // extras.
        homeCtl = Robolectric.buildActivity(HomeActivity.class, shadowOf(input).getNextStartedActivity()).setup();
        return homeCtl.get();
    }

    /** PRO bought in the PRO centre of the settings tab (the billing stand-in told to answer paid). */
    private static void buyPro(HomeActivity home) {
        PayUtil.setTestPaid(true);
        Robo.click(home, R.id.csl_setting_tab);
        Robo.click(home, R.id.csl_setting_pro);
        Robo.click(home, R.id.bt_pro_buy);
        Robo.idle(500);
        assertTrue(CommonUtil.isVip());
        Robo.click(home, R.id.csl_home_tab);
        Robo.idle(500);
    }

    /** The first milestone card -> form: album photo, the date (last year) on the wheel, texts, save. */
    private ActivityController<AddDetailSuccessActivity> fromCard(HomeActivity home, int month, int day, String remake, String address) throws Exception {
        RecyclerView cards = home.findViewById(R.id.rc_card_list);
        // The milestone cards show in one of two lists, and only the visible one is used.
        if (cards.getVisibility() != View.VISIBLE) cards = home.findViewById(R.id.rc_vertical_list);
        cardTitle = text(cards.getChildAt(0), R.id.tv_card_title);
        cards.getChildAt(0).performClick();
        // Home is paused as Android does when the form covers it.
        homeCtl.pause();
        Activity form = Robo.next(home);
        assertEquals(cardTitle, text(form, R.id.tv_detail_title));
        pickFromAlbum(form);
        pickDate(form, LAST_YEAR, month, day);
        return save(form, remake, address);
    }

    /** Home's add button -> form with a typed title, photo taken with the camera (EXIF date), save. */
    private ActivityController<AddDetailSuccessActivity> fromAddButton(HomeActivity home, String title, String exifDate) throws Exception {
        Robo.click(home, R.id.iv_home_add);
        homeCtl.pause();
        CustomsBuildActivity form = Robo.next(home);
        ((EditText) form.findViewById(R.id.et_detail_title)).setText(title);
        Robo.click(form, R.id.cc_detail_upload_picture);
        Robo.click(form, R.id.rl_dialog_take_phone);
        ShadowActivity.IntentForResult camera = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test writes a JPEG to the camera's EXTRA_OUTPUT uri, as a camera app would.
        try (OutputStream out = form.getContentResolver().openOutputStream(output)) {
            Bitmap photo = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
            photo.eraseColor(0xFF88AACC);
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // photoPath is the file behind that uri. The form reads the record date from its EXIF
        // DATETIME.
        ExifInterface exif = new ExifInterface(form.photoPath);
        exif.setAttribute(ExifInterface.TAG_DATETIME, exifDate);
        exif.saveAttributes();
        // The result carries no data because the photo arrives through EXTRA_OUTPUT.
        shadowOf(form).receiveResult(camera.intent, Activity.RESULT_OK, null);
        Robo.idle();
        ImageCropActivity crop = Robo.next(form);
        Robo.click(crop, R.id.tv_crop_confirm);
        back(crop, form);
        return save(form, "", "");
    }

    private ActivityController<AddDetailSuccessActivity> save(Activity form, String remake, String address) throws Exception {
        ((EditText) form.findViewById(R.id.et_detail_remake)).setText(remake);
        ((EditText) form.findViewById(R.id.et_detail_address)).setText(address);
        later(600);
        Robo.click(form, R.id.tv_detail_save);
        // A successful save finishes the form and starts the card.
        assertTrue(form.isFinishing());
        // The card's first-run guide pulses for ever until tapped: frames are held while it opens.
        ShadowChoreographer.setPaused(true);
        ActivityController<AddDetailSuccessActivity> card = open(form);
        View guide = card.get().findViewById(R.id.cl_guide);
        // The guide shows only on the first run.
        if (guide.getVisibility() == View.VISIBLE) guide.performClick();
        ShadowChoreographer.setPaused(false);
        Robo.idle(100);
        return card;
    }

    private static void pickFromAlbum(Activity form) {
        AllPhotoActivity album = tapFirstAlbumPhoto(form);
        ImageCropActivity crop = Robo.next(album);
        Robo.click(crop, R.id.tv_crop_confirm);
        back(crop, album);
        back(album, form);
    }

    /** From the record form: the album, once its grid shows, with its first photo tapped (the crop screen is started). */
    private static AllPhotoActivity tapFirstAlbumPhoto(Activity form) {
        Robo.click(form, R.id.cc_detail_upload_picture);
        Robo.click(form, R.id.rl_dialog_album);
        AllPhotoActivity album = Robo.next(form);
        RecyclerView photos = album.findViewById(R.id.rc_all_photo);
        Robo.waitUntil(() -> photos.getChildCount() > 0);
        photos.getChildAt(0).performClick();
        Robo.idle();
        return album;
    }

    /** Opens the date dialog, turns its wheels (year, then month and day if given) and confirms. */
    private static void pickDate(Activity form, int... date) {
        Robo.click(form, R.id.tv_add_detail_time);
        Robo.idle(500);
        int[] wheels = {R.id.wheelpicker_year, R.id.wheelpicker_month, R.id.wheelpicker_day};
        for (int i = 0; i < date.length; i++) {
            // The year wheel starts at 1901 and the month and day wheels at 1, so a value v sits
            // at position v - 1901 for the year and v - 1 for the others. Month 11 is position 10.
            turn(form.findViewById(wheels[i]), date[i] - (i == 0 ? 1901 : 1));
        }
        Robo.click(form, R.id.iv_dialog_select);
        Robo.idle(500);
    }

    /** Drags the wheel slowly until the item at the position is in the middle, as a finger would. */
    private static void turn(WheelPicker wheel, int position) {
        // This assumes the wheel shows five rows. A 500 px wheel gives 100 px per item, so going
        // from position 3 to position 5 drags the finger 200 px up from the centre.
        float itemHeight = wheel.getHeight() / 5f;
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        float to = y - (position - wheel.getCurrentItemPosition()) * itemHeight;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The move and the release are spread over a second, so the release velocity stays low.
        // The wheel then settles on the dragged item instead of flinging past it.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, x, to, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, to, 0));
        Robo.idle(400);
        assertEquals(position, wheel.getCurrentItemPosition());
    }

    /** Taps the template at the position in the card's strip. */
    private static void template(AddDetailSuccessActivity card, int position) throws Exception {
        // Template taps are spaced so the double-tap guard lets each one through.
        later(450);
        strip(card, position).findViewById(R.id.cl_select).performClick();
        Robo.idle(500);
    }

    private static View strip(AddDetailSuccessActivity card, int position) {
        RecyclerView strip = card.findViewById(R.id.rc_bottom_mb);
        // findViewHolderForAdapterPosition returns null for a row off screen, so the row is
        // scrolled in and laid out first.
        strip.scrollToPosition(position);
        Robo.idle(100);
        return strip.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View row(RecyclerView list, int position) {
        // The row is scrolled in first for the same reason as the strip.
        list.scrollToPosition(position);
        Robo.idle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Swipes the row to the left to open its menu, then taps the menu's delete item. */
    private static void swipeDelete(RecyclerView list, int position) {
        View item = row(list, position);
        // The adapter's item view is either the swipe layout itself or a child of it.
        SwipeMenuLayout layout = (SwipeMenuLayout) (item instanceof SwipeMenuLayout ? item : item.getParent());
        int[] at = new int[2];
        layout.getLocationInWindow(at);
        int[] listAt = new int[2];
        list.getLocationInWindow(listAt);
        // The y value is the row's centre relative to the list, because the events go to the list.
        float y = at[1] - listAt[1] + layout.getHeight() / 2f;
        // The finger starts 20 px from the right edge and moves 40 px left every 16 ms, 400 px in
        // ten steps, far enough to open the right menu.
        float x = list.getWidth() - 20;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x - i * 40, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x - 400, y, 0));
        Robo.idle(600);
        assertTrue(layout.isRightMenuOpen());
        SwipeMenuView menu = layout.findViewById(R.id.swipe_right);
        menu.getChildAt(0).performClick();
        Robo.idle(600);
    }

    // ------------------------------------------------------------------ activities as Android runs them

    /** Builds the activity that {@code from} started last, keeping its lifecycle at hand. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> ActivityController<T> open(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // Only an explicit intent with a component can be built this way.
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The card finished: it is paused and destroyed, its result goes back and home resumes. */
    private void closeTo(ActivityController<AddDetailSuccessActivity> ctl, HomeActivity home) {
        AddDetailSuccessActivity card = ctl.get();
        assertTrue(card.isFinishing());
        ctl.pause().stop().destroy();
        if (home != null) {
            // The card's result reaches home as onActivityResult does on a device.
            shadowOf(home).receiveResult(card.getIntent(), shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
            homeCtl.resume();
        }
        Robo.idle(500);
    }

    /** Lets time pass, on the looper and on the wall clock that the app's double-tap guards read. */
    private static void later(long ms) throws InterruptedException {
        Robo.idle(ms);
        // Robo.idle only advances the looper clock. The sleep is needed too because the guards
        // compare real elapsed time, and without it the click would be dropped.
        Thread.sleep(ms);
    }

    /** Hands the finished activity's result back to the one that started it for a result. */
    private static void back(Activity child, Activity parent) {
        // Pending work from finishing runs before the result is read.
        Robo.idle();
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        Robo.idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static int pngs(File dir) {
        String[] names = dir.list((d, name) -> name.endsWith(".png"));
        // list returns null when the path is not a directory, which counts as no files.
        return names == null ? 0 : names.length;
    }

    /** A crop left without a result (a swipe back, or the system ends it) is no pick: the album stays open. */
    @Test
    public void cancelledCropKeepsTheAlbumOpen() throws Exception {
        HomeActivity home = home();
        Robo.click(home, R.id.iv_home_add);
        homeCtl.pause();
        Activity form = Robo.next(home);
        AllPhotoActivity album = tapFirstAlbumPhoto(form);
        ImageCropActivity crop = Robo.next(album);
        // Finishing without setResult leaves RESULT_CANCELED.
        crop.finish();
        back(crop, album);
        assertEquals(false, album.isFinishing());
    }
}
