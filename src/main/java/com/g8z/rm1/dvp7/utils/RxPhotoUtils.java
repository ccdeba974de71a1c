/*
 * Maps an image file to its MediaStore content Uri. It first looks the file up by absolute path in
 * the external images table and returns the first match's id appended to that table's Uri. Only
 * when no row matches and the file exists on disk does it insert a row holding just the path,
 * returning the new Uri. A missing file gives null.
 */
package com.g8z.rm1.dvp7.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class RxPhotoUtils {

    /** The MediaStore content Uri of an image file, adding the file to MediaStore if it is not there. */
    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
            }
        } finally {
            // Closed in finally, so the cursor is also released on the early return above.
            if (cursor != null) cursor.close();
        }
        // Reached with no match (or a null cursor).
        if (!imageFile.exists()) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, filePath);
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
}
