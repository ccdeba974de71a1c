package com.g8z.rm1.dvp7.utils;

import android.content.Context;

import com.g8z.rm1.dvp7.application.App;

/**
 * Paths of the picture cache in the app's files folder: IMG_CACHE1 holds a copied album photo,
 * IMG_CACHE2 (+ the caller's photo number) the cropped result.
 */
public class FileUtil {

    public static String IMG_CACHE1;
    public static String IMG_CACHE2;

    static {
        // Runs on first use of the class, so App.getInstance() must already return a context by
        // then. init can set the paths again for another context.
        init(App.getInstance());
    }

    /** Sets the paths from the context's files folder. */
    public static void init(Context context) {
        String dir = context.getFilesDir().getAbsolutePath();
        // Both are file paths, not folders. Callers append a photo number to IMG_CACHE2: for
        // example, with number 3 it names img_cache23.
        IMG_CACHE1 = dir + "/img_cache1";
        IMG_CACHE2 = dir + "/img_cache2";
    }
}
