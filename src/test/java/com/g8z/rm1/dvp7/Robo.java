package com.g8z.rm1.dvp7;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** Test helpers: start and follow activities as Android would, idle, and a MediaStore with images. */
public final class Robo {

    private Robo() {
    }

    public static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Starts the activity that {@code from} started last (the next one on its queue), as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each start can be followed
        // once. A second next for the same start fails with the AssertionError below.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError("no activity was started from " + from);
        try {
            // The class is loaded by the component's class name, so the started intent must name
            // an explicit class. An implicit intent has no component and fails here.
            return (T) Robolectric.buildActivity(
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main looper until the condition holds (work on other threads posts back to it). */
    public static void waitUntil(BooleanSupplier condition) {
        // At most 300 rounds of idle plus a 20 ms sleep, about six seconds. A condition that never
        // holds fails the test rather than hanging it.
        for (int i = 0; i < 300; i++) {
            idle();
            if (condition.getAsBoolean()) return;
            try {
                // The sleep gives background threads time to post their results before the next
                // idle runs them.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not reached");
    }

    /**
     * ButterKnife drops clicks while its static debounce flag is off; a test that ended right
     * after a click (before the main looper ran its reset) leaves it off for the next test.
     */
    public static void resetClicks() {
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Writes a small JPEG into the external DCIM folder and lists it in the test MediaStore with
     * the given date taken (ms). Register the store first with {@code Robolectric.setupContentProvider(Robo.Media.class, "media")}.
     */
    public static File addImage(String folder, String name, long dateTaken) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/" + folder);
        dir.mkdirs();
        File file = new File(dir, name);
        // A callers may overwrite this file later; the row keeps the size, width and height
        // recorded here.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(120, 170, 220));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The row follows the COLUMNS order: path, name, size, width, height, date taken in ms,
        // and date modified in seconds. For example, 1700000000123 ms is stored as 1700000000. The
        // size is read after the stream closes, so it is the written length.
        Media.rows.add(new Object[]{file.getAbsolutePath(), name, file.length(), 64, 48, dateTaken, dateTaken / 1000});
        return file;
    }

    /** The images MediaStore lists here: what a gallery on the device would have. */
    public static class Media extends ContentProvider {
        /**
         * This list is static, and onCreate clears it. Register the provider before calling
         * addImage in each test, or the rows just added are lost.
         */
        static final List<Object[]> rows = new ArrayList<>();
        private static final String[] COLUMNS = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT,
                MediaStore.Images.ImageColumns.DATE_TAKEN, MediaStore.MediaColumns.DATE_MODIFIED};

        @Override
        public boolean onCreate() {
            rows.clear();
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(COLUMNS);
            // Only URIs whose path contains "images" get rows. Any other query gets an empty
            // cursor with the same columns. Projection, selection and sort are never applied.
            if (uri.getPath() != null && uri.getPath().contains("images")) {
                List<Object[]> sorted = new ArrayList<>(rows);
                // Index 6 is DATE_MODIFIED, so rows come back newest first. The cast needs a boxed
                // Long, which dateTaken / 1000 always is.
                sorted.sort((a, b) -> Long.compare((Long) b[6], (Long) a[6]));
                for (Object[] row : sorted) cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return uri;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
