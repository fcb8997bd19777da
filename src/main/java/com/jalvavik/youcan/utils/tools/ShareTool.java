/*
 * Stores single values in SharedPreferences files named by the caller's key, one value per file
 * under the fixed entry "text". Each save opens a fresh editor and commits synchronously. Reads
 * fall back to null for text and 0 for numbers when nothing is stored. Since every type shares the
 * "text" entry, one key should hold one type only.
 */
package com.jalvavik.youcan.utils.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalvavik.youcan.main.YoucanApplication;

public class ShareTool {
	public static SharedPreferences.Editor getEditor(String key) {
		return getShared(key).edit();

	}

	public static SharedPreferences getShared(String key) {
		return YoucanApplication.getInstance().getSharedPreferences(key,
				Context.MODE_PRIVATE);
	}

	public static void saveText(String key, String value) {
		SharedPreferences.Editor mEditor = getEditor(key);
		mEditor.putString("text", value);
		mEditor.commit();
	}

	public static String getText(String key) {
		return getShared(key).getString("text", null);
	}

	public static void saveLong(String key, long value) {
		SharedPreferences.Editor mEditor = getEditor(key);
		mEditor.putLong("text", value);
		mEditor.commit();
	}

	public static long getLong(String key) {
		return getShared(key).getLong("text", 0);
	}

	public static void saveInt(String key, int value) {
		SharedPreferences.Editor mEditor = getEditor(key);
		mEditor.putInt("text", value);
		mEditor.commit();
	}

	public static int getInt(String key) {
		return getShared(key).getInt("text", 0);
	}

}
