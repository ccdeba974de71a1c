/*
 * loadMedia captures the ContentResolver on the calling thread, then on a new thread read fills
 * one list with images and, if asked, videos, and group turns it into folders that are posted back
 * through the main-looper handler. Images and videos are each queried newest change first, and
 * videos are appended after all images, so with videos on the combined "all" folder is ordered by
 * type first and by date only within each type. Each file object appears twice: in the "all"
 * folder and in its own folder.
 */
package com.g8z.rm1.dvp7.mediaUtil;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's images (and videos if asked) from MediaStore on a background thread and
 * groups them by folder. The list handed to the callback, on the main thread, starts with the
 * "all" folder (holding every file, after a camera entry when showCamera is set), then one folder
 * per parent directory; it is empty when there is no media.
 */
public class MediaHelper {

    private static final String ALL_FOLDER_NAME = "所有照片";

    private final Activity activity;
    /**
     * Bound to the main looper so the result callback can touch views.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public MediaHelper(Activity activity) {
        this.activity = activity;
    }

    public void loadMedia(boolean showCamera, boolean loadVideo, ILoadMediaResult result) {
        ContentResolver resolver = activity.getContentResolver();
        new Thread(() -> {
            List<MediaSelectorFile> files = new ArrayList<>();
            read(resolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, files);
            if (loadVideo) {
                read(resolver, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, files);
            }
            List<MediaSelectorFolder> folders = group(files, showCamera);
            mainHandler.post(() -> result.mediaResult(folders));
        }).start();
    }

    private static void read(ContentResolver resolver, Uri uri, boolean video, List<MediaSelectorFile> out) {
        String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT,
                MediaStore.Images.ImageColumns.DATE_TAKEN, MediaStore.MediaColumns.DATE_MODIFIED};
        // DATE_MODIFIED desc puts the most recently changed files first within this query.
        Cursor cursor = resolver.query(uri, projection, null, null, MediaStore.MediaColumns.DATE_MODIFIED + " desc");
        // A null cursor means the query could not run; nothing is added and grouping goes on with
        // what is there.
        if (cursor == null) return;
        try {
            while (cursor.moveToNext()) {
                String path = getString(cursor, MediaStore.MediaColumns.DATA);
                // Rows without a path are skipped, since the folder is derived from the path.
                if (path == null) continue;
                MediaSelectorFile file = new MediaSelectorFile();
                file.filePath = path;
                file.fileName = getString(cursor, MediaStore.MediaColumns.DISPLAY_NAME);
                file.fileSize = getLong(cursor, MediaStore.MediaColumns.SIZE);
                // A missing or null size column comes back as 0 through getLong.
                file.width = (int) getLong(cursor, MediaStore.MediaColumns.WIDTH);
                file.height = (int) getLong(cursor, MediaStore.MediaColumns.HEIGHT);
                file.folderName = FileUtils.getParentFileName(path);
                file.folderPath = FileUtils.getParentFilePath(path);
                file.isVideo = video;
                // Seconds: the date taken (stored in ms), else the file's last change.
                long taken = getLong(cursor, MediaStore.Images.ImageColumns.DATE_TAKEN);
                // For example, a taken value of 1614900000000 ms becomes 1614900000 s, while a 0
                // falls back to DATE_MODIFIED, which is already in seconds.
                file.photoTime = taken > 0 ? taken / 1000 : getLong(cursor, MediaStore.MediaColumns.DATE_MODIFIED);
                out.add(file);
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Grouping keys on folderPath, so two folders with the same name but different paths stay
     * apart.
     */
    private static List<MediaSelectorFolder> group(List<MediaSelectorFile> files, boolean showCamera) {
        List<MediaSelectorFolder> folders = new ArrayList<>();
        // With no files there is no "all" folder and no camera entry either.
        if (files.isEmpty()) return folders;
        MediaSelectorFolder all = new MediaSelectorFolder();
        all.folderName = ALL_FOLDER_NAME;
        all.folderPath = "";
        if (showCamera) {
            MediaSelectorFile camera = new MediaSelectorFile();
            camera.isShowCamera = true;
            all.fileData.add(camera);
        }
        folders.add(all);
        // LinkedHashMap keeps folders in order of first appearance, so the folder holding the
        // newest file comes right after "all".
        Map<String, MediaSelectorFolder> byPath = new LinkedHashMap<>();
        for (MediaSelectorFile file : files) {
            all.fileData.add(file);
            MediaSelectorFolder folder = byPath.get(file.folderPath);
            if (folder == null) {
                folder = new MediaSelectorFolder();
                folder.folderName = file.folderName;
                folder.folderPath = file.folderPath;
                byPath.put(file.folderPath, folder);
            }
            // For the files a in /x, b in /y and c in /x the result is [all: a, b, c], [x: a, c],
            // [y: b].
            folder.fileData.add(file);
        }
        folders.addAll(byPath.values());
        return folders;
    }

    private static String getString(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        // A column absent from the cursor gives null instead of an exception.
        return index < 0 ? null : cursor.getString(index);
    }

    private static long getLong(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        // An absent column or a null value both read as 0.
        return index < 0 || cursor.isNull(index) ? 0 : cursor.getLong(index);
    }
}
