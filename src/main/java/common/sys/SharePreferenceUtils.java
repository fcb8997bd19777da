/*
 * An instance wrapper bound to the common preferences file. It caches one SharedPreferences and
 * one Editor at construction and reuses that editor for every write. Each write calls commit, so
 * the change is written synchronously before the method returns.
 */
package common.sys;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存和读取 Preference
 *
 */
public class SharePreferenceUtils {
    private SharedPreferences sharedPreferences = null;
    private SharedPreferences.Editor editor = null;

    public SharePreferenceUtils(Context context) {
        // With a null context both fields stay null, and every later call throws
        // NullPointerException.
        if (context != null) {
            sharedPreferences = context.getSharedPreferences(SharePreferenceKey.SHARED_PREFERENCE_COMMON_NAME, Context.MODE_PRIVATE);
            editor = sharedPreferences.edit();
        }
    }

    /**
     * 保存字段值 boolean
     *
     * @param key
     * @param value
     */
    public void putBoolean(String key, boolean value) {
        // Because the editor is shared, any edits still pending on this instance are committed
        // together with this one.
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * 保存字段值 String
     *
     * @param key
     * @param value
     */
    public void putString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * 获取字段值 String
     *
     * @param key
     * @param defaultValue 默认值
     * @return
     */
    public String getString(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    /**
     * 保存字段值 int
     *
     * @param key
     * @param value
     */
    public void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }


    /**
     * 获取字段值 int
     *
     * @param key
     * @param defaultValue
     * @return
     */
    public int getInt(String key, int defaultValue) {
        return sharedPreferences.getInt(key, defaultValue);
    }

    /**
     * 获取字段值 boolean
     *
     * @param key
     * @return
     */
    public boolean getBoolean(String key) {
        // An absent key reads as false.
        return sharedPreferences.getBoolean(key, false);
    }

    /**
     * 根据键删除指定字段值
     *
     * @param key
     */
    public void removeByKey(String key) {
        editor.remove(key);
        editor.commit();
    }
}
