/*
 * Gives the app static shortcuts over Android SharedPreferences. Every call opens a named
 * preferences file in private mode through getShared. The overloads that take only a key always
 * target the common file named by SHARED_PREFERENCE_COMMON_NAME, and the sharedName overloads
 * target any named file. Writes build a fresh Editor per call and save it with apply, so each put
 * or remove is its own asynchronous write rather than part of a batch. Reads fall back to the
 * supplied default, or to false for booleans, when the key is absent.
 */
package com.jalvavik.youcan.utils.common.sys;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalvavik.youcan.main.YoucanApplication;

import static com.jalvavik.youcan.utils.common.sys.SharePreferenceKey.SHARED_PREFERENCE_COMMON_NAME;

/**
 * 数据保存
 */
public class SPUtils {

    /**
     * 获取Editor
     *
     * @param name 表名
     * @return
     */
    public static SharedPreferences.Editor getEditor(String name) {
        // A new Editor is created on each call; its changes stay pending until apply or commit is
        // called on that same Editor.
        return getShared(name).edit();
    }

    /**
     * 获取SharedPreferences
     *
     * @param name 表名
     * @return
     */
    public static SharedPreferences getShared(String name) {
        // Every read and write in this class funnels through here, so all files are opened on the
        // Context returned by YoucanApplication.getInstance() with MODE_PRIVATE.
        return YoucanApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * put一对值到公共域
     *
     * @param key
     * @param value
     */
    public static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getEditor(SHARED_PREFERENCE_COMMON_NAME);
        editor.putBoolean(key, value);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right after this already sees the new value.
        editor.apply();
    }

    /**
     * put一对值到指定域
     *
     * @param key
     * @param value
     */
    public static void putBoolean(String sharedName, String key, boolean value) {
        SharedPreferences.Editor editor = getEditor(sharedName);
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * put一对值到公共域
     *
     * @param key
     * @param value
     */
    public static void putInt(String key, int value) {
        SharedPreferences.Editor editor = getEditor(SHARED_PREFERENCE_COMMON_NAME);
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * put一对值到指定域
     *
     * @param key
     * @param value
     */
    public static void putInt(String sharedName, String key, int value) {
        SharedPreferences.Editor editor = getEditor(sharedName);
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * put一对值到公共域
     */
    public static void putString(String key, String value) {
        SharedPreferences.Editor editor = getEditor(SHARED_PREFERENCE_COMMON_NAME);
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * put一对值到指定域
     */
    public static void putString(String sharedName, String key, String value) {
        SharedPreferences.Editor editor = getEditor(sharedName);
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * put Long
     */
    public static void putLong(String key, Long value) {
        SharedPreferences.Editor editor = getEditor(SHARED_PREFERENCE_COMMON_NAME);
        // The Long is unboxed for putLong, so passing null throws NullPointerException and nothing
        // is stored.
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * 获取Long
     *
     * @return
     */
    public static Long getLong(String key, Long value) {
        SharedPreferences shared = getShared(SHARED_PREFERENCE_COMMON_NAME);
        // The Long default is unboxed before getLong runs and the result is boxed again, so a null
        // default throws NullPointerException even when the key exists.
        return shared.getLong(key, value);
    }

    /**
     * 获取公共域中的值
     *
     * @param key
     * @return
     */
    public static String getString(String key, String value) {
        SharedPreferences shared = getShared(SHARED_PREFERENCE_COMMON_NAME);
        return shared.getString(key, value);
    }

    /**
     * @param sharedName 域名称
     * @param key
     * @param value
     * @return
     */
    public static String getString(String sharedName, String key, String value) {
        SharedPreferences shared = getShared(sharedName);
        return shared.getString(key, value);
    }

    /**
     * 获取公共域中的值
     *
     * @param key
     * @return
     */
    public static int getInt(String key, int value) {
        SharedPreferences shared = getShared(SHARED_PREFERENCE_COMMON_NAME);
        // If the key holds a value of another type, SharedPreferences throws ClassCastException
        // rather than returning the default.
        return shared.getInt(key, value);
    }

    /**
     * 获取指定域的值
     *
     * @param sharedName 域名称
     * @param key
     * @param value
     * @return
     */
    public static int getInt(String sharedName, String key, int value) {
        SharedPreferences shared = getShared(sharedName);
        return shared.getInt(key, value);
    }

    /**
     * 获取公共域中的值
     *
     * @param key
     * @return
     */
    public static boolean getBoolean(String key) {
        SharedPreferences shared = getShared(SHARED_PREFERENCE_COMMON_NAME);
        // There is no caller-supplied default: an absent key reads as false, so a stored false and
        // a key that was never written look the same.
        return shared.getBoolean(key, false);
    }

    /**
     * 获取制定域中的值
     *
     * @param sharedName 域名称
     * @param key
     * @return
     */
    public static boolean getBoolean(String sharedName, String key) {
        SharedPreferences shared = getShared(sharedName);
        return shared.getBoolean(key, false);
    }


    /**
     * 删除公共域的值
     *
     * @param key
     */
    public static void removeByKey(String key) {
        SharedPreferences.Editor edit = getEditor(SHARED_PREFERENCE_COMMON_NAME);
        // Removing a key that is not there does no harm, and the apply below still runs.
        edit.remove(key);
        edit.apply();
    }

    /**
     * 删除制定域的值
     *
     * @param sharedName 域名称
     * @param key
     */
    public static void removeByKey(String sharedName, String key) {
        SharedPreferences.Editor edit = getEditor(sharedName);
        edit.remove(key);
        edit.apply();
    }

}
