/*
 * Drives the memory-album video flow under Robolectric. Records are made either through the record
 * form or saved directly as rows. The album button on the home tab's second page then starts a
 * build on background threads, and the tests keep the main looper running until RemakeFragment
 * starts the next screen. Results are checked on the files the build leaves (test1.mp4, test8.mp4,
 * test4.mp4 and the cover JPEG), read back with mp4parser, and on AlbumCollectActivity's playback,
 * save and share controls. Each test seeds profile values and flags in preferences first, and
 * tearDown clears the paid state.
 */
package com.g8z.rm1.dvp7;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.download.task.FileDownloadTask;

import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.g8z.rm1.dvp7.activity.AddDetailActivity;
import com.g8z.rm1.dvp7.activity.AlbumCollectActivity;
import com.g8z.rm1.dvp7.activity.HomeActivity;
import com.g8z.rm1.dvp7.bean.UserRecordInfo;
import com.g8z.rm1.dvp7.fragment.RemakeFragment;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.FileUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/** The memory-album video built on the home tab's second page, and AlbumCollectActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AlbumVideoJobsTest {

    /**
     * The Robolectric application; permissions, started activities and toasts are all read and set
     * through its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Started lazily by tapAlbum and kept for the rest of the test, so a second tap reuses the
     * same home screen and RemakeFragment.
     */
    private HomeActivity home;

    @Before
    public void setUp() {
        // Both storage permissions are granted up front; albumVideoSetUpOnceStorageGranted revokes
        // the write one to reach the denied path.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The birth string and the separate year, month and day numbers describe the same date.
        PreferenceUtil.put("name", "小米");
        PreferenceUtil.put("birth", "2022.3.5");
        PreferenceUtil.put("year", 2022);
        PreferenceUtil.put("month", 3);
        PreferenceUtil.put("day", 5);
        PreferenceUtil.put("isSetInfo", true);
        PreferenceUtil.put("noFirst", true);
        PreferenceUtil.put("isFirstLogin", true);
    }

    @After
    public void tearDown() {
        // PayUtil's paid flag is set statically, so it is cleared after every test; otherwise a
        // test that set it would carry a paid state into the next.
        PayUtil.setTestPaid(false);
    }

    /** One record through the record form; the picked photo comes back as the crop screen leaves it (result 105). */
    private void formRecord(String title, int y, int m, int d) throws Exception {
        // The record's date is put in place before the form is started.
        PreferenceUtil.put("mYear", y);
        PreferenceUtil.put("mMonth", m);
        PreferenceUtil.put("mDay", d);
        AddDetailActivity form = Robo.start(AddDetailActivity.class,
                new Intent(app, AddDetailActivity.class).putExtra("customTitle", title));
        // photoInt picks which IMG_CACHE2 file the form reads. For example, photoInt 3 gives the
        // path files/img_cache2 followed by 3, that is img_cache23.
        File photo = new File(FileUtil.IMG_CACHE2 + form.photoInt);
        // The files folder is created if the sandbox has none yet, so the write below cannot fail
        // for a missing parent.
        photo.getParentFile().mkdirs();
        jpeg(photo);
        // Result code 105 with no Intent is the crop screen's answer; the form then takes the JPEG
        // just written.
        form.onActivityResult(0, 105, null);
        // 600 ms of looper time before the save tap lets the photo load settle.
        Robo.idle(600);
        Robo.click(form, R.id.tv_detail_save);
    }

    /** A record row as the form stores it. */
    private void rowRecord(String title, String time) throws Exception {
        // Writes a record straight to the database, skipping the form; the photo file is named
        // after the title in the files folder.
        File photo = new File(app.getFilesDir(), title + ".jpg");
        jpeg(photo);
        UserRecordInfo info = new UserRecordInfo();
        info.setTitle(title);
        info.setPhotoAddress(photo.getPath());
        info.setRecordAddress("");
        info.setTime(time);
        info.setRemake("开心");
        info.setPhotoShareType(0);
        // The numeric time comes from CommonUtil.getTimeNum on the same string, so the two fields
        // agree.
        info.setTimeNum(CommonUtil.getTimeNum(time));
        info.save();
        // Marks that records changed, so the next album tap builds a new video instead of
        // reopening the last one.
        PreferenceUtil.put("newBuildVideo", true);
    }

    private static void jpeg(File file) throws Exception {
        // A 64x48 JPEG in one colour, (200, 120, 90); albumFramesWaitForFilledCards looks for this
        // colour in the cover frame.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 120, 90));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Home tab, second page (the album list), then a tap on the list header: the album button. */
    private RemakeFragment tapAlbum() {
        // Only the first call starts HomeActivity and switches to the second page through
        // tv_remake.
        if (home == null) {
            home = Robo.start(HomeActivity.class);
            Robo.idle(500);
            Robo.click(home, R.id.tv_remake);
            Robo.idle(500);
        }
        // Drains the started-activity queue, so that a later peekNextStartedActivity sees only
        // what this tap starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop the screens started before
        }
        RemakeFragment remake = home.homeFragment.remakeFragment;
        // Position 0 of the list is its header, and its photo area is the album button.
        remake.rc_remake_event.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cl_remake_photo_bg).performClick();
        return remake;
    }

    /** Idles the main looper, advancing its clock, while the build's threads work. */
    private static void pump(BooleanSupplier done) throws Exception {
        // A wall-clock limit of 240 s, since the build runs on real threads that looper time does
        // not bound.
        long end = System.currentTimeMillis() + 240_000;
        while (!done.getAsBoolean()) {
            assertTrue("album build timed out", System.currentTimeMillis() < end);
            // Each round advances the looper clock 250 ms, so delayed main-thread posts run, then
            // sleeps 20 ms of real time so the workers can progress.
            Robo.idle(250);
            Thread.sleep(20);
        }
    }

    /** Builds the album from the home tab and returns the screen RemakeFragment starts. */
    private Intent build() throws Exception {
        tapAlbum();
        // Uses peek, not get, so the started Intent stays queued for later reads.
        pump(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).peekNextStartedActivity();
    }

    private File appFile(String name) {
        // The build's outputs live under CommonUtil.getAppPath.
        return new File(CommonUtil.getAppPath(app), name);
    }

    private static Track track(File mp4, String handler) throws Exception {
        // Returns the first track with the given handler type, "vide" or "soun" here, or null when
        // the file has none.
        for (Track t : MovieCreator.build(mp4.getPath()).getTracks()) {
            if (handler.equals(t.getHandler())) return t;
        }
        return null;
    }

    private static void copyRaw(int raw, File to) throws Exception {
        to.getParentFile().mkdirs();
        try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(raw)) {
            // REPLACE_EXISTING overwrites a file already at the target.
            Files.copy(in, to.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** Waits for the threads running code of the class (prefix) to end, running the main looper meanwhile. */
    private static void joinThreads(String prefix) throws Exception {
        // Rescans all threads until a whole pass finds none running the prefix's code; a finished
        // thread may have started new ones, which the next pass catches.
        for (boolean found = true; found; ) {
            found = false;
            for (java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
                for (StackTraceElement frame : e.getValue()) {
                    // Matches on any stack frame rather than the thread name, so pool threads
                    // running an inner class such as RemakeFragment$1 are caught.
                    if (frame.getClassName().startsWith(prefix)) {
                        while (e.getKey().isAlive()) {
                            // The main looper keeps running while waiting, so anything a worker
                            // posts to the main thread gets handled.
                            Robo.idle();
                            // join returns after at most 20 ms, so the loop can keep idling the
                            // looper.
                            e.getKey().join(20);
                        }
                        found = true;
                        break;
                    }
                }
            }
        }
    }

    private void click(AlbumCollectActivity album, int id) throws Exception {
        Thread.sleep(1100); // the screen ignores taps that follow the last one too closely
        Robo.click(album, id);
        Robo.idle(600);
    }

    @Test
    public void albumBuildFromHomeTab() throws Exception {
        // Two records through the form, in April and June 2022.
        formRecord("第一次笑", 2022, 4, 1);
        formRecord("第一次爬", 2022, 6, 2);
        Intent started = build();

        assertEquals(AlbumCollectActivity.class.getName(), started.getComponent().getClassName());
        // firstinto is true for a fresh build; the reopen in musicFailureKeepsTest8 gets false.
        assertTrue(started.getBooleanExtra("firstinto", false));
        // musicSuccess is true, test8.mp4 is gone and test1.mp4 holds a sound track: the music was
        // added and the music-less file removed.
        assertTrue(PreferenceUtil.getBoolean("musicSuccess", false));
        assertFalse(appFile("test8.mp4").exists());
        Track video = track(appFile("test1.mp4"), "vide");
        // start clip (1 frame) + 2 frames per record + end clip (1 frame), at one frame a second
        assertEquals(6, video.getSamples().size());
        // Duration in seconds is duration over timescale: six one-second frames give 6.
        assertEquals(6, video.getDuration() / video.getTrackMetaData().getTimescale());
        assertEquals(720, (int) video.getTrackMetaData().getWidth());
        // avc1 is the H.264 sample entry type.
        assertEquals("avc1", video.getSampleDescriptionBox().getSampleEntry().getType());
        assertTrue(track(appFile("test1.mp4"), "soun").getSamples().size() > 0);
        // The cover frame is saved under the external cache's FirstPhoto folder.
        assertTrue(new File(app.getExternalCacheDir(), "FirstPhoto/first0.JPEG").exists());
    }

    /** The main thread busy (a large photo to decode) when the build starts: the cards are still captured filled. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void albumFramesWaitForFilledCards() throws Exception {
        // Rows are saved directly, so the build runs on existing records without the form.
        rowRecord("翻身", "2022.4.1");
        rowRecord("长牙", "2022.6.2");
        tapAlbum();
        // queued behind the build's start, a second after the tap
        new Handler(Looper.getMainLooper()).postDelayed(() -> LockSupport.parkNanos(1_000_000_000L), 1000);
        pump(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The cover is read back from the file the build saved.
        Bitmap cover = BitmapFactory.decodeFile(new File(app.getExternalCacheDir(), "FirstPhoto/first0.JPEG").getPath());
        int photo = cover.getPixel(cover.getWidth() / 2, cover.getHeight() / 4); // inside the card's photo
        // Each channel must be within 16 of the photo's colour, allowing for JPEG loss; an empty
        // card would not match.
        assertEquals(200, Color.red(photo), 16);
        assertEquals(120, Color.green(photo), 16);
        assertEquals(90, Color.blue(photo), 16);
    }

    @Test
    public void albumOpensAndPlays() throws Exception {
        rowRecord("翻身", "2022.4.1");
        rowRecord("长牙", "2022.6.2");
        build();
        AlbumCollectActivity album = Robo.next(home);
        // The shadow exposes the path and play state the screen set on its VideoView.
        ShadowVideoView video = shadowOf(album.vv_album_complete);

        assertEquals(appFile("test1.mp4").getPath(), video.getVideoPath());
        assertTrue(album.vv_album_complete.isPlaying());
        assertEquals(View.VISIBLE, album.cl_album_complete.getVisibility());
        // While playing, the cover photo is hidden, and INVISIBLE keeps its space.
        assertEquals(View.INVISIBLE, album.iv_album_first_photo.getVisibility());

        // A touch down on the video pauses it and brings back the cover and the play button.
        album.vv_album_complete.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        assertEquals(View.VISIBLE, album.iv_album_first_photo.getVisibility());
        assertEquals(View.VISIBLE, album.iv_album_play.getVisibility());

        Robo.click(album, R.id.iv_album_play);
        assertTrue(album.vv_album_complete.isPlaying());
        // Calls the completion listener as the player would at the end of the video.
        video.getOnCompletionListener().onCompletion(null);
        assertEquals(View.VISIBLE, album.iv_album_first_photo.getVisibility());
        assertEquals(View.INVISIBLE, album.cl_album_complete.getVisibility());
        Robo.waitUntil(() -> album.iv_album_first_photo.getDrawable() != null); // the cover frame saved by the build
    }

    /** Opened without the storage permission: the video is set up once it is granted. */
    @Test
    public void albumVideoSetUpOnceStorageGranted() {
        // With write permission revoked, the screen asks for it instead of loading the video.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AlbumCollectActivity album = Robo.start(AlbumCollectActivity.class,
                new Intent(app, AlbumCollectActivity.class).putExtra("firstinto", false));
        assertNull(shadowOf(album.vv_album_complete).getVideoPath());

        // The request the screen made is granted back with the same code and permission names.
        ShadowActivity.PermissionsRequest asked = shadowOf(album).getLastRequestedPermission();
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        album.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // With firstinto false, the screen loads test8.mp4.
        assertEquals(appFile("test8.mp4").getPath(), shadowOf(album.vv_album_complete).getVideoPath());
    }

    @Test
    public void saveCopiesToGalleryForVipOnly() throws Exception {
        rowRecord("翻身", "2022.4.1");
        rowRecord("长牙", "2022.6.2");
        build();
        AlbumCollectActivity album = Robo.next(home);
        // The gallery copy's path; it exists only after a VIP save.
        File copy = new File(CommonUtil.getSDCardPath() + "/shard/mytest.mp4");
        assertEquals(View.VISIBLE, album.ll_save.getVisibility());
        // Before any save, the save options show and the photo-save button is hidden.
        assertEquals(View.INVISIBLE, album.bt_album_collect_save_photo.getVisibility());

        click(album, R.id.cl_save_ad);         // reward ad: none, so no reward
        assertEquals("暂无广告，请稍后再试", ShadowToast.getTextOfLatestToast());
        click(album, R.id.cl_save_pro);        // PRO centre, billing answers unpaid
        click(album, R.id.bt_pro_buy);
        // An unpaid purchase leaves no copy and no VIP.
        assertFalse(copy.exists());
        assertFalse(CommonUtil.isVip());

        // Billing now answers paid.
        PayUtil.setTestPaid(true);
        click(album, R.id.cl_save_pro);
        click(album, R.id.bt_pro_buy);
        click(album, R.id.btn_update);         // "you are PRO" layer: its button runs the save
        assertTrue(CommonUtil.isVip());
        // The gallery copy must equal test1.mp4 byte for byte.
        assertArrayEquals(Files.readAllBytes(appFile("test1.mp4").toPath()), Files.readAllBytes(copy.toPath()));
        assertEquals(View.VISIBLE, album.bt_album_collect_save_photo.getVisibility());
        // The button shown after the first save reports a second save by toast.
        click(album, R.id.bt_album_collect_save_photo);
        assertEquals("视频已保存", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsAlbum() throws Exception {
        PreferenceUtil.put("isPro", true); // what a purchase stores
        rowRecord("翻身", "2022.4.1");
        rowRecord("长牙", "2022.6.2");
        build();
        AlbumCollectActivity album = Robo.next(home);
        click(album, R.id.bt_album_collect_share);

        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("video/*", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content Uri rather than a file path; its bytes are read through the ContentResolver
        // and must match test1.mp4.
        assertEquals("content", stream.getScheme());
        try (InputStream in = app.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(Files.readAllBytes(appFile("test1.mp4").toPath()), in.readAllBytes());
        }
    }

    /** Non-VIP: share goes through the free (reward ad) or PRO choice; no reward sends nothing; offline, no ad. */
    @Test
    public void albumGatesForNonVip() throws Exception {
        // Opened directly with no build and no VIP, so nothing plays.
        AlbumCollectActivity album = Robo.start(AlbumCollectActivity.class,
                new Intent(app, AlbumCollectActivity.class).putExtra("firstinto", false));
        assertFalse(album.vv_album_complete.isPlaying());

        click(album, R.id.bt_album_collect_share);
        // The share choice layer shows its title.
        assertEquals("分享给好友", ((TextView) album.findViewById(R.id.tv_album)).getText().toString());
        // The free choice starts nothing when no ad reward comes.
        click(album, R.id.btn_album_create);
        assertNull(shadowOf(app).getNextStartedActivity());
        // The PRO choice opens the purchase view.
        click(album, R.id.btn_album_create1);
        assertTrue(album.findViewById(R.id.bt_pro_buy).isShown());
        click(album, R.id.bt_pro_buy);
        assertFalse(CommonUtil.isVip());

        // With no active network, the ad choice reports being offline by toast.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(album, R.id.cl_save_ad);
        assertEquals("当前网络不可用，请连接网络", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A build closed with back leaves no frames for the next; an end clip of other settings fails the
     * merge; an end clip that cannot be copied fails the build. A failed build closes its dialog.
     */
    @Test
    public void buildFailurePaths() throws Exception {
        rowRecord("翻身", "2022.4.1");
        rowRecord("长牙", "2022.6.2");
        RemakeFragment remake = tapAlbum();
        Robo.idle(1000);                       // the build starts a second after the tap
        // Back is pressed while the build runs; RemakeFragment's inner-class threads are then
        // waited out.
        home.getOnBackPressedDispatcher().onBackPressed();
        joinThreads("com.g8z.rm1.dvp7.fragment.RemakeFragment$");
        Robo.idle(1000);
        // The wait dialog is closed and no frame video test4.mp4 is left.
        assertFalse(remake.waitLayer.isShow());
        assertFalse(new File(app.getExternalCacheDir(), "test4.mp4").exists());

        // an end clip left by another version: 360x640 at another frame rate
        copyRaw(R.raw.video_start, new File(Environment.getExternalStorageDirectory(), "BabyMP42/end.mp4"));
        Thread.sleep(1100);                    // the album button ignores taps within 1 s (wall clock)
        tapAlbum();
        File frames = new File(app.getExternalCacheDir(), "test4.mp4");
        // remake.start turns true once the build has begun; the merge threads are then joined.
        pump(() -> remake.start);
        joinThreads("VideoHandle.EpEditor");
        Robo.idle(2000);
        // The frames were still written: 4 samples, 2 for each of the two records, before the
        // merge failed.
        assertEquals(4, track(frames, "vide").getSamples().size());
        // Neither output exists, no screen starts, and newBuildVideo stays true so the next tap
        // builds again.
        assertFalse(appFile("test8.mp4").exists());
        assertFalse(appFile("test1.mp4").exists());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(PreferenceUtil.getBoolean("newBuildVideo", false));
        assertFalse(remake.waitLayer.isShow());
        assertEquals("生成失败请重试", ShadowToast.getTextOfLatestToast());

        // a file stands where the end clip's folder goes
        File endDir = new File(Environment.getExternalStorageDirectory(), "BabyMP42");
        // A plain file takes the place of the end clip's folder, so the folder cannot be created
        // there.
        CommonUtil.deleteDir(endDir);
        endDir.createNewFile();
        // Reset so the assert below sees only this build's toast.
        ShadowToast.reset();
        Thread.sleep(1100);
        tapAlbum();
        Robo.idle(2000);
        assertFalse(remake.waitLayer.isShow());
        assertEquals("生成失败请重试", ShadowToast.getTextOfLatestToast());
    }

    /** A music file that cannot be read: the album is the music-less test8.mp4, and a second tap opens it without a build. */
    @Test
    public void musicFailureKeepsTest8() throws Exception {
        rowRecord("翻身", "2022.4.1");
        rowRecord("长牙", "2022.6.2");
        // An empty file stands in the music's place.
        File music = new File(Environment.getExternalStorageDirectory(), "MusicAac2/test1.mp3");
        music.getParentFile().mkdirs();
        music.createNewFile();
        build();
        // musicSuccess is false and test1.mp4 is absent, while test8.mp4 still holds all six
        // frames.
        assertFalse(PreferenceUtil.getBoolean("musicSuccess", true));
        assertFalse(appFile("test1.mp4").exists());
        assertEquals(6, track(appFile("test8.mp4"), "vide").getSamples().size());
        AlbumCollectActivity album = Robo.next(home);
        assertEquals(appFile("test8.mp4").getPath(), shadowOf(album.vv_album_complete).getVideoPath());
        click(album, R.id.iv_album_back);
        assertTrue(album.isFinishing());

        // Its modified time proves that the second tap does not rebuild.
        long built = appFile("test8.mp4").lastModified();
        Thread.sleep(1100);
        tapAlbum();
        Intent again = shadowOf(app).getNextStartedActivity();
        assertEquals(AlbumCollectActivity.class.getName(), again.getComponent().getClassName());
        // The reopen carries firstinto false.
        assertFalse(again.getBooleanExtra("firstinto", true));
        assertEquals(built, appFile("test8.mp4").lastModified());
    }

    /** The frames-to-video task reports a video it could not write (no such folder) as a failure. */
    @Test
    public void frameVideoFailureReachesTheCallback() throws Exception {
        // A single blank 72x128 PNG frame is queued.
        java.util.Queue<byte[]> frames = new java.util.LinkedList<>();
        frames.add(com.g8z.rm1.dvp7.phototovedio.BitmapProvider.getBytesByPNG(Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888)));
        java.util.List<String> outcomes = new java.util.ArrayList<>();
        app.download.callback.TaskCallback<String> callback = new app.download.callback.TaskCallback<String>() {
            public void onStart() {
            }

            public void onSuccess(String s) {
                outcomes.add("success");
            }

            public void onFailure(String s) {
                outcomes.add("failure");
            }

            public void onProgress(String s) {
            }

            public void onFinish() {
                outcomes.add("finish");
            }
        };
        // The folder does not exist, so the output file cannot be created.
        File out = new File(app.getFilesDir(), "no-such-folder/test4.mp4");
        FileDownloadTask.startDownload(
                new com.g8z.rm1.dvp7.phototovedio.BitmapProvider(new java.util.ArrayList<>(), frames), 1, callback, out.getPath());
        pump(() -> outcomes.contains("finish"));
        // Exactly a failure then a finish, with no success.
        assertEquals(java.util.Arrays.asList("failure", "finish"), outcomes);
        // No partial video is left behind.
        assertFalse(out.exists());
    }
}
