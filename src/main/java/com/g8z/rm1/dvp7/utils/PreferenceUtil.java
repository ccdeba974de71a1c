/*
 * Static typed getters and setters over the app's default SharedPreferences. The preferences are
 * opened from App.getInstance() on each call, so the App instance must exist first. Writes use
 * apply, which updates the in-memory values at once and saves to disk in the background. The put
 * overloads choose the typed setter from the value's compile-time type.
 */
package com.g8z.rm1.dvp7.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.g8z.rm1.dvp7.application.App;

import java.util.Set;

/**
 * SharePreference工具类
 */
public class PreferenceUtil {
    public static void putBoolean(String key, boolean value) {
        SharedPreferences sp =PreferenceManager.getDefaultSharedPreferences (App.getInstance());
        SharedPreferences .Editor editor = sp.edit();
        editor.putBoolean(key, value);
        // apply reports no failure. A read right after this call already sees the new value.
        editor.apply();
    }

    public static void putFloat(String key, float value) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences (App.getInstance());
        SharedPreferences .Editor editor = sp.edit();
        editor.putFloat(key, value);
        editor.apply();
    }
    public static void putInt(String key, int value) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(App.getInstance());
        SharedPreferences .Editor editor = sp.edit();
        editor.putInt(key, value);
        editor.apply();
    }
    public static void putLong(String key, long value) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(App.getInstance());
        SharedPreferences .Editor editor = sp.edit();
        editor.putLong(key, value);
        editor.apply();
    }
    public static void putString(String key, String value) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(App.getInstance());
        SharedPreferences .Editor editor = sp.edit();
        editor.putString(key, value);
        editor.apply();
    }
    public static void putStringSet(String key, Set<String> values) {
        SharedPreferences sp =PreferenceManager.getDefaultSharedPreferences(App.getInstance());
        SharedPreferences .Editor editor = sp.edit();
        editor.putStringSet(key, values);
        editor.apply();
    }

    /**
     * Remove keys
     *
     * @param keys The keys of sp.
     */
    public static void remove(final String... keys) {
        // A null array does nothing. Otherwise every key goes through one editor and one apply,
        // and keys that are not stored are simply skipped.
        if (keys != null) {
            SharedPreferences.Editor editor =
                    PreferenceManager.getDefaultSharedPreferences(App.getInstance()).edit();
            for (String key : keys) {
                editor.remove(key);
            }
            editor.apply();
        }
    }

    /**
     * Returns defaultValue only when the key is absent. As with every getter here, reading a key
     * stored under another type throws ClassCastException.
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(App.getInstance()).getBoolean(key, defaultValue);
    }

    public static float getFloat(String key, float defaultValue){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(App.getInstance());
        return sp.getFloat(key, defaultValue);
    }
    public static int getInt(String key, int defaultValue){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(App.getInstance());
        return sp.getInt(key, defaultValue);
    }
    public static long getLong(String key, long defaultValue) {
        SharedPreferences sp =PreferenceManager.getDefaultSharedPreferences(App.getInstance());
        return sp.getLong(key, defaultValue);
    }
    public static String getString(String key, String defaultValue){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(App.getInstance());
        return sp.getString(key, defaultValue);
    }
    public static Set<String> getStringSet(String key, Set<String> defaultValue){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(App.getInstance());
        // SharedPreferences forbids changing the returned set, so copy it before modifying it.
        return sp.getStringSet(key, defaultValue);
    }
    /**
     * Overloads are resolved at compile time. For example, put(sp, true) in permissionRequest
     * reaches putBoolean.
     */
    public static void put(String key, String value) {
        putString(key, value);
    }

    public static void put(String key, int value) {
        putInt(key, value);
    }
    public static void put(String key, boolean value) {
        putBoolean(key, value);
    }
    public static void put(String key, float value) {
        putFloat(key, value);
    }

    public static void put(String key, long value) {
        putLong(key, value);
    }
    public static void put(String key, Set<String> values) {
        putStringSet(key, values);
    }
}
