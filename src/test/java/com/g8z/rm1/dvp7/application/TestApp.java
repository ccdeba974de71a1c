package com.g8z.rm1.dvp7.application;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.g8z.rm1.dvp7.utils.FileUtil;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Robolectric creates this in place of the manifest's App (it looks for "Test" + the application's
 * name in the same package). Each test is a new process for the app but not for the JVM, and each
 * has new data folders, so what is fixed once per process is set again for this test's App:
 * blankj's Utils (its app and the activity list ActivityUtils starts activities from), the prefs
 * files SPUtils keeps open, the folders FileProvider keeps per authority, and FileUtil's cache paths.
 */
public class TestApp extends App {

    /**
     * Utils.init runs before super.onCreate so that App's own start-up already finds this test's
     * app in blankj's Utils.
     */
    @Override
    public void onCreate() {
        Utils.init(this);
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
            Field prefs = SPUtils.class.getDeclaredField("SP_UTILS_MAP");
            prefs.setAccessible(true);
            ((Map<?, ?>) prefs.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            // These private fields are looked up by name. If a library update renames one, every
            // test fails here instead of running on stale state.
            throw new IllegalStateException(e);
        }
        super.onCreate();
        FileUtil.init(this);
    }
}
