/*
 * Robolectric tests, with native graphics so bitmaps hold real pixels, that walk from the splash
 * through the templates tab, the template pager, the photo picker, the composition editor and the
 * save screen. setUp registers Robo.Media as the "media" provider, lists one device photo,
 * rewrites that photo as a PNG with a red left half and blue right half, and stores a returning
 * user's profile. Helpers chain home(), templatesTab, detail(position), ownPhoto, matting() and
 * save(). Each step follows started intents with Robo.next and idles or waits for loads done off
 * the main thread, while gap() sleeps real time to get past the screens' tap guards. Tests under
 * "rules" pin VIP unlock timing, template import parsing and a dialog's text.
 */
package com.g8z.rm1.dvp7;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.g8z.rm1.dvp7.activity.HomeActivity;
import com.g8z.rm1.dvp7.activity.ImageDetailActivity;
import com.g8z.rm1.dvp7.activity.MattingActivity;
import com.g8z.rm1.dvp7.activity.OwnPhotoActivity;
import com.g8z.rm1.dvp7.activity.SaveActivity;
import com.g8z.rm1.dvp7.activity.SplashActivity;
import com.g8z.rm1.dvp7.bean.MbData;
import com.g8z.rm1.dvp7.fragment.CutMbItemFragment;
import com.g8z.rm1.dvp7.fragment.TemplateFragment;
import com.g8z.rm1.dvp7.utils.AdUtil;
import com.g8z.rm1.dvp7.utils.AppConstant;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.DataUtil;
import com.g8z.rm1.dvp7.utils.NotifyUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The templates tab, template pager, photo pick, composition and save screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplateJobsTest {

    /**
     * Set by the helpers. saveScreenKeepsWatermark... later checks that the pager and home screen
     * that detail() and home() stored have or have not finished.
     */
    File photo;
    HomeActivity home;
    ImageDetailActivity detail;

    @Before
    public void setUp() throws Exception {
        // Granting both storage permissions lets the picker read the store and the editor write
        // the gallery folder without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Registration calls Robo.Media.onCreate, which clears the rows. It must therefore come
        // before addImage, or the photo listed next would be wiped.
        Robolectric.setupContentProvider(Robo.Media.class, "media");
        // A photo on the device: red left half, blue right half (so a mirror shows).
        photo = Robo.addImage("Camera", "baby.jpg", System.currentTimeMillis());
        // Same 64 by 48 size as addImage, so width assertions of 64 refer to this photo.
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        // Columns 0 to 31 are red and 32 to 63 stay blue.
        for (int x = 0; x < 32; x++) for (int y = 0; y < 48; y++) b.setPixel(x, y, Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A returning user: the profile InputInfoActivity stores, the policy already agreed.
        PreferenceUtil.put("name", "小米");
        PreferenceUtil.put("year", 2022);
        PreferenceUtil.put("month", 3);
        PreferenceUtil.put("day", 5);
        PreferenceUtil.put("birth", "2022.3.5");
        PreferenceUtil.put("sex", "女");
        PreferenceUtil.put("theme", "red");
        PreferenceUtil.put("isSetInfo", true);
        PreferenceUtil.put("noFirst", true);
        // Storing the running version as app_version makes the stored and current versions match
        // at launch.
        SPUtils.getInstance().put("app_version", AppUtils.getAppVersionName());
    }

    // ---------------------------------------------------------------- the way through the screens

    /** The splash (which imports the shipped templates) leads to the home screen. */
    HomeActivity home() {
        SplashActivity splash = Robo.start(SplashActivity.class);
        // 1500 ms covers the splash's wait before HomeActivity starts. The later 500 ms lets
        // home's own start work run.
        Robo.idle(1500);
        home = Robo.next(splash);
        Robo.idle(500);
        return home;
    }

    static TemplateFragment templatesTab(HomeActivity home) {
        Robo.click(home, R.id.csl_muban_tab);
        Robo.idle(500);
        return home.templateFragment;
    }

    static View item(RecyclerView rv, int position) {
        // Idling first lets the RecyclerView lay out. findViewHolderForAdapterPosition returns
        // null for rows not yet laid out, and the assertion message names the missing position.
        Robo.idle();
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    static void gap() {
        // The screens drop a tap that follows the last one within 500 or 800 ms (wall clock).
        try {
            // 850 ms clears the longer 800 ms guard with 50 ms to spare.
            Thread.sleep(850);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Home -> templates tab -> the template at position -> its pager page. */
    ImageDetailActivity detail(int position) {
        item(templatesTab(home()).rc_template, position).performClick();
        detail = Robo.next(home);
        // 800 ms lets the pager settle on the requested page before rows are read.
        Robo.idle(800);
        return detail;
    }

    OwnPhotoActivity ownPhoto(ImageDetailActivity detail, int position) {
        gap();
        item(detail.mRecyclerView, position).findViewById(R.id.tv_make_up_identical).performClick();
        Robo.idle();
        // The picker is started for a result with request code 158.
        assertEquals(158, shadowOf(detail).peekNextStartedActivityForResult().requestCode);
        OwnPhotoActivity own = Robo.next(detail);
        // The picker loads the store off the main thread, so the test waits until the single
        // listed photo arrives.
        Robo.waitUntil(() -> own.photoInfos.size() == 1);
        assertEquals(photo.getPath(), own.photoInfos.get(0).getPath());
        // The default album title.
        assertEquals("所有照片", own.tv_get_title.getText().toString());
        return own;
    }

    MattingActivity matting() {
        OwnPhotoActivity own = ownPhoto(detail(0), 0);
        item(own.rc_all_photo, 0).performClick();
        // Picking a photo for a free template finishes the picker and starts MattingActivity
        // directly.
        assertTrue(own.isFinishing());
        MattingActivity m = Robo.next(own);
        // The editor is ready once the template background has a drawable and exactly one person
        // picture is placed.
        Robo.waitUntil(() -> m.iv_bg.getDrawable() != null && m.usePictureBitmap.size() == 1);
        Robo.idle(800);
        return m;
    }

    static SaveActivity save(MattingActivity m) {
        gap();
        Robo.click(m, R.id.iv_save);
        // The save work runs off the main thread, so the test waits until SaveActivity has been
        // started.
        Robo.waitUntil(() -> shadowOf(m).peekNextStartedActivity() != null);
        return Robo.next(m);
    }

    static File saved() {
        // The default "-" makes a missing stored name point at a file that does not exist, so
        // exists() checks fail instead of throwing.
        return new File(CommonUtil.getSDCardPath() + "/shard/" + PreferenceUtil.getString("mattingSaveFileName", "-"));
    }

    static void touch(View v, int action, float... xy) {
        // xy holds x,y pairs, one per pointer; an odd trailing value is ignored. For example,
        // (10,70,70,70) gives pointer 0 at (10,70) and pointer 1 at (70,70).
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            // Pointer ids follow the pair order, so index and id match.
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long t = SystemClock.uptimeMillis();
        // Down time and event time are both now. The zeros after the coordinates are meta state,
        // button state, device id, edge flags, source and flags, with precisions of 1. The event
        // goes straight to the view, so its coordinates are read relative to the view.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    static Bitmap bitmapOf(ImageView v) {
        // Fails with ClassCastException if the view shows anything other than a BitmapDrawable.
        return ((BitmapDrawable) v.getDrawable()).getBitmap();
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void templatesAreImportedFromTheShippedSettingsAtTheSplash() {
        home();
        List<MbData> rows = LitePal.findAll(MbData.class);
        // The shipped settings hold three templates in one category. Only the third is VIP, and
        // its image comes from the app's assets.
        assertEquals(3, rows.size());
        assertEquals("萌宝", rows.get(0).getClasses());
        assertEquals("粉色童年", rows.get(0).getName());
        assertFalse(rows.get(0).isVip());
        assertFalse(rows.get(1).isVip());
        assertTrue(rows.get(2).isVip());
        assertEquals("file:///android_asset/templates/bg_3.png", rows.get(2).getUrl());
        // A later start does not import them again.
        home();
        // The count stays at 3 after a second launch, so the import is not repeated.
        assertEquals(3, LitePal.findAll(MbData.class).size());
    }

    @Test
    public void templatesTabShowsCategoriesAndTemplatesAndOpensThePager() {
        HomeActivity home = home();
        TemplateFragment tab = templatesTab(home);
        // One category tab and three template cells.
        assertEquals(1, tab.rc_tab.getAdapter().getItemCount());
        assertEquals(3, tab.rc_template.getAdapter().getItemCount());
        View first = item(tab.rc_template, 0);
        // Images load asynchronously, so the test waits before checking the VIP badges.
        Robo.waitUntil(() -> ((ImageView) first.findViewById(R.id.iv_image)).getDrawable() != null);
        assertEquals(View.GONE, first.findViewById(R.id.iv_vip).getVisibility());
        assertEquals(View.VISIBLE, item(tab.rc_template, 2).findViewById(R.id.iv_vip).getVisibility());
        item(tab.rc_template, 1).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ImageDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The pager receives the category and the tapped position as extras.
        assertEquals("萌宝", intent.getStringExtra("classes"));
        assertEquals(1, intent.getIntExtra("position", -1));
        // An empty list leaves an empty grid.
        tab.templateAdapter.setMbDataList(new ArrayList<>());
        assertEquals(0, tab.rc_template.getAdapter().getItemCount());
    }

    @Test
    public void imageDetailPagesTemplatesAndATapOnAFreeOneOpensThePhotoPicker() {
        ImageDetailActivity detail = detail(0);
        // The first batch: the start page and the one after it.
        assertEquals(2, detail.mRecyclerView.getAdapter().getItemCount());
        assertEquals("蓝色天空", detail.mDrawList.get(1).getNormalVideo().getName());
        // The blocking overlay is hidden for a free template.
        assertEquals(View.GONE, detail.ban_click.getVisibility());
        View page = item(detail.mRecyclerView, 0);
        assertEquals(View.GONE, page.findViewById(R.id.iv_vip).getVisibility());
        Robo.waitUntil(() -> ((ImageView) page.findViewById(R.id.iv_image)).getDrawable() != null);
        ownPhoto(detail, 0);
        assertEquals("萌宝", PreferenceUtil.getString("classes", ""));
        assertEquals("粉色童年", PreferenceUtil.getString("mbName", ""));
        // Choosing a free template stores mattingIntoVip as false; the default of true proves the
        // false value was written.
        assertFalse(PreferenceUtil.getBoolean("mattingIntoVip", true));
        assertTrue(PreferenceUtil.getBoolean("mainInto", false));
        // The baby's name is kept apart from the template choice.
        assertEquals("小米", PreferenceUtil.getString("name", ""));
    }

    @Test
    public void imageDetailLoadsBatchesToTheEndOfALongCategory() {
        // Builds 120 free templates so the category is far longer than one batch.
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < 120; i++) {
            items.append(i == 0 ? "" : ",").append("{\"name\":\"t").append(i)
                    .append("\",\"isVip\":\"false\",\"url\":\"u\",\"foregroundUrl\":\"\",\"peopleUrl\":\"\",\"smallUrl\":\"\"}");
        }
        // The expected count is read back from getAllData. This way any shipped templates in the
        // category are counted too.
        DataUtil.initBackstageData("{\"classes\":\"萌宝\",\"item\":[" + items + "]}");
        ImageDetailActivity detail = detail(0);
        int count = DataUtil.getAllData("萌宝").size();
        // Each settled scroll to the last page appends the next batch, until the category ends.
        for (int i = 0; i < 16 && detail.mDrawList.size() < count; i++) {
            detail.mRecyclerView.smoothScrollToPosition(detail.mDrawList.size() - 1);
            Robo.idle(3000);
        }
        assertEquals(count, detail.mDrawList.size());
    }

    @Test
    public void vipTemplateStaysLockedForANonVip() {
        // The pager opens on position 2, the VIP template, and shows its badges.
        ImageDetailActivity detail = detail(2);
        View page = item(detail.mRecyclerView, 2);
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_vip).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_bottom_vip).getVisibility());
        OwnPhotoActivity own = ownPhoto(detail, 2);
        assertTrue(PreferenceUtil.getBoolean("mattingIntoVip", false));
        item(own.rc_all_photo, 0).performClick();
        // Picking a photo for a locked template shows the free-use offer instead of finishing the
        // picker.
        Robo.idle(500);
        // The free-use offer shows the picked photo; its reward video never rewards here.
        assertNotNull(own.findViewById(R.id.iv_user_photo));
        assertEquals(photo.getPath(), PreferenceUtil.getString("zPath", ""));
        gap();
        own.findViewById(R.id.tv_to_see).performClick();
        Robo.idle(500);
        assertEquals("暂无广告，请稍后再试", ShadowToast.getTextOfLatestToast());
        // No reward means no activity is started and the picker stays open.
        assertNull(shadowOf(own).getNextStartedActivity());
        assertFalse(own.isFinishing());
        MbData vip = LitePal.where("name = ?", "金色时光").find(MbData.class).get(0);
        // The unlock time stays 0, so the template is still locked.
        assertEquals(0L, vip.getTime());
        assertFalse(CommonUtil.isImageVIP(vip));
    }

    @Test
    public void ownPhotoListsImagesAndHandsThePickedPhotoOn() throws Exception {
        MattingActivity m = matting();
        Bitmap placed = BitmapFactory.decodeByteArray(AppConstant.photoByte, 0, AppConstant.photoByte.length);
        // Width 64 shows the placed picture is the setUp photo.
        assertEquals(64, placed.getWidth());
        // Add a person of another size: the picker returns 129 with the photo bytes.
        Bitmap other = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        // Rewriting the file at 100 by 80 makes the second picture a different size from the
        // first.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            other.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        gap();
        Robo.click(m, R.id.tv_add_user_picture);
        Intent request = shadowOf(m).peekNextStartedActivity();
        OwnPhotoActivity own = Robo.next(m);
        Robo.waitUntil(() -> own.photoInfos.size() == 1);
        // Cleared first, so the non-null check proves the picker wrote the bytes anew.
        AppConstant.photoByte = null;
        item(own.rc_all_photo, 0).performClick();
        assertEquals(129, shadowOf(own).getResultCode());
        assertNotNull(AppConstant.photoByte);
        // Delivering result 129 to the editor adds the second picture, giving two.
        shadowOf(m).receiveResult(request, 129, null);
        Robo.idle(300);
        assertEquals(2, m.usePictureList.size());
        // The first picture, selected again and dragged, turns about its own center with the
        // corner handle.
        ImageView first = m.usePictureList.get(0);
        // The first down and up select the picture. The second down and move drag it by (20,10).
        touch(first, MotionEvent.ACTION_DOWN, 5, 5);
        touch(first, MotionEvent.ACTION_UP, 5, 5);
        touch(first, MotionEvent.ACTION_DOWN, 5, 5);
        touch(first, MotionEvent.ACTION_MOVE, 25, 15);
        touch(first, MotionEvent.ACTION_UP, 25, 15);
        int[] at = new int[2];
        first.getLocationOnScreen(at);
        float cx = at[0] + first.getWidth() / 2f, cy = at[1] + first.getHeight() / 2f;
        // Relative to the picture's screen centre, the handle goes from 100 px right of it to 100
        // px below it. That is a quarter turn, so the rotation is expected to be 90 degrees.
        touch(m.ivBRight, MotionEvent.ACTION_DOWN, cx + 100, cy);
        touch(m.ivBRight, MotionEvent.ACTION_MOVE, cx, cy + 100);
        assertEquals(90f, first.getRotation(), 0.5f);
        // Custom background: the picker returns 181 with the path in "customBg".
        gap();
        Robo.click(m, R.id.tv_custom_bg);
        request = shadowOf(m).peekNextStartedActivity();
        OwnPhotoActivity own2 = Robo.next(m);
        Robo.waitUntil(() -> own2.photoInfos.size() == 1);
        item(own2.rc_all_photo, 0).performClick();
        assertEquals(181, shadowOf(own2).getResultCode());
        assertEquals(photo.getPath(), PreferenceUtil.getString("customBg", ""));
        // Kept to detect when the background drawable is replaced.
        Object template = m.iv_bg.getDrawable();
        shadowOf(m).receiveResult(request, 181, null);
        // Delivering result 181 replaces the background, and the template foreground is hidden.
        Robo.waitUntil(() -> m.iv_bg.getDrawable() != template);
        assertEquals(View.INVISIBLE, m.iv_bg_foreground.getVisibility());
    }

    @Test
    public void mattingPlacesEditsSwitchesTemplateAndSavesThePng() {
        MattingActivity m = matting();
        ImageView person = m.ivUserTest;
        assertEquals(View.VISIBLE, m.iv_bg_foreground.getVisibility());
        assertEquals(64, bitmapOf(person).getWidth());
        assertEquals(View.VISIBLE, m.cl_edit.getVisibility());
        // Drag.
        float x0 = person.getTranslationX(), y0 = person.getTranslationY();
        touch(person, MotionEvent.ACTION_DOWN, 10, 10);
        // The drag from (10,10) to (40,50) moves the picture by 30 in x and 40 in y.
        touch(person, MotionEvent.ACTION_MOVE, 40, 50);
        touch(person, MotionEvent.ACTION_UP, 40, 50);
        assertEquals(x0 + 30, person.getTranslationX(), 0.5f);
        assertEquals(y0 + 40, person.getTranslationY(), 0.5f);
        // Pinch and twist over several moves: the fingers twice as far apart double the size, a
        // quarter turn of them turns it a quarter, and a move that changes nothing changes nothing.
        touch(person, MotionEvent.ACTION_DOWN, 10, 70);
        // Pointer 1 goes down at (40,70), 30 px from pointer 0 at (10,70).
        touch(person, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 70, 40, 70);
        // Moving pointer 1 to (70,70) makes the spread 60, double the 30, so the scale becomes 2.
        touch(person, MotionEvent.ACTION_MOVE, 10, 70, 70, 70);
        // At (10,10) the spread is still 60, but the line from pointer 0 turns from pointing right
        // to pointing up, which gives -90 degrees.
        touch(person, MotionEvent.ACTION_MOVE, 10, 70, 10, 10);
        // A repeated identical move leaves scale and rotation unchanged.
        touch(person, MotionEvent.ACTION_MOVE, 10, 70, 10, 10);
        touch(person, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 70, 10, 10);
        touch(person, MotionEvent.ACTION_UP, 10, 70);
        assertEquals(2f, person.getScaleX(), 0.01f);
        assertEquals(-90f, person.getRotation(), 0.01f);
        // Mirror: the red half moves to the right.
        gap();
        Robo.click(m, R.id.ivBLeft);
        Bitmap mirrored = bitmapOf(person);
        // After mirroring, the left edge at x 2 is blue and the right edge at x 61 is red.
        assertTrue(Color.blue(mirrored.getPixel(2, 24)) > 200 && Color.red(mirrored.getPixel(2, 24)) < 50);
        assertTrue(Color.red(mirrored.getPixel(61, 24)) > 200);
        // Duplicate, then delete the copy.
        gap();
        Robo.click(m, R.id.ivRight);
        Robo.idle(300);
        // Duplicating adds a second picture to the container.
        assertEquals(2, m.cl_picture.getChildCount());
        gap();
        Robo.click(m, R.id.ivLeft);
        assertEquals(1, m.cl_picture.getChildCount());
        // Deleting the copy hides the edit panel.
        assertEquals(View.INVISIBLE, m.cl_edit.getVisibility());
        // Switch template through the template strip; the VIP one stays locked.
        RecyclerView strip = ((CutMbItemFragment) m.fragments.get(0)).rl_mb;
        // The first strip entry, the current template, is marked as selected.
        assertEquals(View.VISIBLE, item(strip, 0).findViewById(R.id.iv_background_select).getVisibility());
        item(strip, 1).findViewById(R.id.iv_background_color).performClick();
        Robo.idle(300);
        assertEquals("蓝色天空", m.currentName);
        assertEquals(View.INVISIBLE, m.iv_bg_foreground.getVisibility());
        // The third strip entry, the VIP template, shows a lock.
        assertEquals(View.VISIBLE, item(strip, 2).findViewById(R.id.iv_suo).getVisibility());
        gap();
        item(strip, 2).findViewById(R.id.iv_background_color).performClick();
        Robo.idle(300);
        gap();
        m.findViewById(R.id.tv_to_see).performClick();
        Robo.idle(300);
        // Watching gives no reward, so the current template stays unchanged.
        assertEquals("蓝色天空", m.currentName);
        m.findViewById(R.id.tv_not_see).performClick();
        Robo.idle(500);
        // Remove the watermark: a non-VIP goes through the reward video, which gives nothing.
        gap();
        Robo.click(m, R.id.iv_cancel_water);
        gap();
        m.findViewById(R.id.tv_to_see).performClick();
        Robo.idle(300);
        assertEquals("暂无广告，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, m.tv_water.getVisibility());
        // Without a reward the watermark stays visible and hasWater stays true.
        assertTrue(PreferenceUtil.getBoolean("hasWater", false));
        m.findViewById(R.id.tv_not_see).performClick();
        Robo.idle(500);
        // Save: the composition is a PNG in the gallery folder, and SaveActivity shows it.
        SaveActivity save = save(m);
        File file = saved();
        assertTrue(file.exists());
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), o);
        assertEquals("image/png", o.outMimeType);
        // The saved PNG matches flRoot's size, so the whole composition area is what gets saved.
        assertEquals(m.flRoot.getWidth(), o.outWidth);
        assertEquals(m.flRoot.getHeight(), o.outHeight);
        assertEquals("已保存至手机", save.tv_title.getText().toString());
        assertEquals(m.flRoot.getWidth(), bitmapOf(save.iv_photo_qr_code).getWidth());
    }

    @Test
    public void saveScreenKeepsWatermarkWithoutRewardSharesAndGoesHome() {
        MattingActivity m = matting();
        SaveActivity save = save(m);
        assertEquals(View.VISIBLE, save.cl_cancel_water.getVisibility());
        Robo.click(save, R.id.cl_cancel_water);
        // With no ad available the watermark button only shows a toast, and the title and button
        // stay as they were.
        assertEquals("暂无广告，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertEquals("已保存至手机", save.tv_title.getText().toString());
        assertEquals(View.VISIBLE, save.cl_cancel_water.getVisibility());
        Robo.click(save, R.id.tv_more_share);
        Intent chooser = shadowOf(save).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The share target is a content URI from the app's FileProvider for the saved file.
        assertEquals("com.g8z.rm1.dvp7.fileprovider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith(saved().getName()));
        Robo.click(save, R.id.iv_save);
        // Result code 1181 tells the editor to close.
        assertEquals(1181, shadowOf(save).getResultCode());
        assertTrue(save.isFinishing());
        shadowOf(m).receiveResult(new Intent(m, SaveActivity.class), 1181, null);
        assertTrue(m.isFinishing());
        // Receiving 1181 finishes the editor and the pager, but the home screen stays open.
        assertTrue(detail.isFinishing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void saveScreenRewardSavesTheCleanImageSharesItAndReportsAFailedWrite() throws Exception {
        MattingActivity m = matting();
        SaveActivity save = save(m);
        String watermarked = saved().getName();
        // What the reward callback runs (the ad stand-in never rewards).
        Method reward = SaveActivity.class.getDeclaredMethod("saveToPhoto");
        reward.setAccessible(true);
        reward.invoke(save);
        Robo.waitUntil(() -> "去水印图片已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        // The clean image is written under a new name, and sharing then picks up the new file.
        assertNotEquals(watermarked, saved().getName());
        assertTrue(saved().exists());
        Robo.click(save, R.id.tv_more_share);
        Intent send = shadowOf(save).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith(saved().getName()));
        // A write that fails closes the progress dialog and says so.
        File shard = new File(CommonUtil.getSDCardPath(), "shard");
        // Replacing the shard folder with a plain file makes the next write fail.
        CommonUtil.deleteDir(shard);
        assertTrue(shard.createNewFile());
        reward.invoke(save);
        Robo.waitUntil(() -> "存入相册失败".equals(ShadowToast.getTextOfLatestToast()));
        // The failure closes the progress dialog as well as showing the toast.
        assertFalse(NotifyUtil.LoadAnyLayer.isShow());
    }

    @Test
    public void vipRemovesTheWatermarkAtOnceAndSavesTheCleanImage() {
        PreferenceUtil.put("isPro", true); // as a purchase stores it
        MattingActivity m = matting();
        gap();
        Robo.click(m, R.id.iv_cancel_water);
        // A VIP hides the watermark at once, with no reward video.
        assertEquals(View.GONE, m.tv_water.getVisibility());
        assertFalse(PreferenceUtil.getBoolean("hasWater", true));
        SaveActivity save = save(m);
        assertEquals("无水印超清版已保存", save.tv_title.getText().toString());
        // The save screen shows the clean title and hides the remove-watermark button.
        assertEquals(View.INVISIBLE, save.cl_cancel_water.getVisibility());
        assertNotNull(save.iv_photo.getDrawable());
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void vipTemplateRulesFromStoredFlagsAndUnlockTime() {
        MbData t = new MbData();
        t.setVip(true);
        // A VIP template with unlock time 0 is locked.
        assertFalse(CommonUtil.isImageVIP(t));
        t.setTime(System.currentTimeMillis() - 3600_000L);
        // Unlocked one hour ago, it is open by both checks.
        assertTrue(CommonUtil.isImageVIP(t));
        assertTrue(AdUtil.isImageVIP(t));
        t.setTime(System.currentTimeMillis() - 25 * 3600_000L);
        // At 25 hours the unlock has run out for AdUtil.
        assertFalse(AdUtil.isImageVIP(t));
        PreferenceUtil.put("oneMonthPro", true);
        PreferenceUtil.put("one_month_pro_time", CommonUtil.getDateToString(System.currentTimeMillis() - 5 * 86400_000L));
        // A one-month PRO started 5 days ago opens the template; at 40 days it no longer does.
        assertTrue(CommonUtil.isImageVIP(t));
        PreferenceUtil.put("one_month_pro_time", CommonUtil.getDateToString(System.currentTimeMillis() - 40 * 86400_000L));
        assertFalse(CommonUtil.isImageVIP(t));
        PreferenceUtil.put("isPro", true);
        // isPro opens it regardless of the other flags.
        assertTrue(CommonUtil.isImageVIP(t));
    }

    @Test
    public void importRulesAndTemplatesByCategory() {
        // The null item, the empty string and the object without "classes" add nothing, which
        // leaves exactly one row. The test expects the string "False" to be stored as VIP.
        DataUtil.initBackstageData("{\"classes\":\"节日\",\"item\":[{\"name\":\"新年\",\"isVip\":\"False\",\"url\":\"u\"},null]}");
        DataUtil.initBackstageData("");
        DataUtil.initBackstageData("{\"item\":[]}");
        assertEquals(1, LitePal.findAll(MbData.class).size());
        assertTrue(DataUtil.getAllData("节日").get(0).isVip());
        assertEquals(0, DataUtil.getAllData("萌宝").size());
        // setDataVIP finds the template by name and stores the unlock time on it.
        DataUtil.setDataVIP("新年", 1234L);
        assertEquals(1234L, DataUtil.getAllData("节日").get(0).getTime());
    }

    /** The cut-fail dialog with a tip and no button label: the tip shows, the button keeps its label. */
    @Test
    public void cutFailDialogPutsTheTipOnTheTipAndKeepsTheButton() {
        HomeActivity h = home();
        // The empty button label is passed to check that the dialog keeps its default label.
        com.g8z.rm1.dvp7.utils.NotifyUtil.showFailDialog(h, "没有找到宝宝，换一张照片试试", "");
        Robo.idle(500);
        assertEquals("没有找到宝宝，换一张照片试试", ((android.widget.TextView) h.findViewById(R.id.tv_cut_tips)).getText().toString());
        assertEquals("知道了", ((android.widget.TextView) h.findViewById(R.id.btn_share)).getText().toString());
    }
}
