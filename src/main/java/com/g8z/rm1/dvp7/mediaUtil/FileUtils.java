/*
 * Reads an image file's width and height from its header alone and finds the folder that holds a
 * path. readBounds sets inJustDecodeBounds, so decodeFile fills only the size fields of the
 * options and allocates no pixels.
 */
package com.g8z.rm1.dvp7.mediaUtil;

import android.graphics.BitmapFactory;

import java.io.File;

public class FileUtils {

    public static int getFileWidth(String path) {
        return readBounds(path).outWidth;
    }

    public static int getFileHeight(String path) {
        return readBounds(path).outHeight;
    }

    /** Name of the folder holding the file. */
    public static String getParentFileName(String path) {
        File parent = new File(path).getParentFile();
        // A path with no parent part, such as a bare file name, gives an empty string rather than
        // null.
        return parent == null ? "" : parent.getName();
    }

    /** Path of the folder holding the file. */
    public static String getParentFilePath(String path) {
        File parent = new File(path).getParentFile();
        return parent == null ? "" : parent.getAbsolutePath();
    }

    private static BitmapFactory.Options readBounds(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }
}
