/*
 * Static helpers over Android SharedPreferences files opened in private mode through the
 * application instance. Every put, get and remove comes in two forms: one targets the common file
 * named in SharePreferenceKey, and the other takes the file name explicitly. Each write opens a
 * fresh editor and calls apply, so the write is queued asynchronously and no failure reaches the
 * caller.
 */
package common.sys;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalvavik.youcan.main.YoucanApplication;

public class SPUtils {
    public static SharedPreferences.Editor getEditor(String name) {
        return getShared(name).edit();
    }

    public static SharedPreferences getShared(String name) {
        // Goes through YoucanApplication.getInstance() on each call rather than a stored Context,
        // so no Activity context is held.
        return YoucanApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * One editor per call means several values written through these helpers are not applied
     * together atomically.
     */
    public static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getEditor(SharePreferenceKey.SHARED_PREFERENCE_COMMON_NAME);
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void putBoolean(String name, String key, boolean value) {
        SharedPreferences.Editor editor = getEditor(name);
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void putInt(String key, int value) {
        SharedPreferences.Editor editor = getEditor(SharePreferenceKey.SHARED_PREFERENCE_COMMON_NAME);
        editor.putInt(key, value);
        editor.apply();
    }

    public static void putInt(String name, String key, int value) {
        SharedPreferences.Editor editor = getEditor(name);
        editor.putInt(key, value);
        editor.apply();
    }

    public static void putString(String key, String value) {
        SharedPreferences.Editor editor = getEditor(SharePreferenceKey.SHARED_PREFERENCE_COMMON_NAME);
        editor.putString(key, value);
        editor.apply();
    }

    public static void putString(String name, String key, String value) {
        SharedPreferences.Editor editor = getEditor(name);
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * The boxed Long is unboxed for putLong, so a null value throws NullPointerException.
     */
    public static void putLong(String key, Long value) {
        SharedPreferences.Editor editor = getEditor(SharePreferenceKey.SHARED_PREFERENCE_COMMON_NAME);
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * The default is unboxed too, so passing null fails the same way; the primitive result is
     * reboxed into Long.
     */
    public static Long getLong(String key, Long val) {
        return getShared(SharePreferenceKey.SHARED_PREFERENCE_COMMON_NAME).getLong(key, val);
    }

    public static String getString(String key, String defaultVal) {
        return getShared(SharePreferenceKey.SHARED_PREFERENCE_COMMON_NAME).getString(key, defaultVal);
    }

    public static String getString(String name, String key, String defaultVal) {
        return getShared(name).getString(key, defaultVal);
    }

    public static int getInt(String key, int defaultVal) {
        return getShared(SharePreferenceKey.SHARED_PREFERENCE_COMMON_NAME).getInt(key, defaultVal);
    }

    public static int getInt(String name, String key, int defaultVal) {
        return getShared(name).getInt(key, defaultVal);
    }

    /**
     * A missing key reads as false; no overload accepts a different default.
     */
    public static boolean getBoolean(String key) {
        return getShared(SharePreferenceKey.SHARED_PREFERENCE_COMMON_NAME).getBoolean(key, false);
    }

    public static boolean getBoolean(String name, String key) {
        return getShared(name).getBoolean(key, false);
    }

    public static void removeByKey(String key) {
        SharedPreferences.Editor editor = getEditor(SharePreferenceKey.SHARED_PREFERENCE_COMMON_NAME);
        editor.remove(key);
        editor.apply();
    }
    public static void removeByKey(String name, String key) {
        SharedPreferences.Editor editor = getEditor(name);
        editor.remove(key);
        editor.apply();
    }
}
