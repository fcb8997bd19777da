/*
 * Stores login credentials and the login-result JSON in two preference stores through ShareTool,
 * with static caches. isLogin has three states: -1 when not yet known, 1 when a non-empty name is
 * stored and 0 otherwise. getUserInfo and saveUserInfo both set it, and isUserLogin loads it on
 * first need. The Myself object is cached and parsed again only when it is absent or the caller
 * asks for it.
 */
package com.jalvavik.youcan.utils.tools;

import android.content.SharedPreferences;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.jalvavik.youcan.data.bean.Myself;

/**
 * 用户登陆的工具
 */
public class UserTool {

    private static final String USER_LOGIN_INFO = "user_login_info";//每个用户的基本信息
    private static final String USER_LOGIN_RESULT = "user_login_result";//用户的具体登陆信息

    private static int isLogin = -1;
    private static Myself myself;

    /**
     * 获取用户信息（name，pass）
     *
     * @return 用户信息名字及其密码
     */
    public static String[] getUserInfo() {
        SharedPreferences shared = ShareTool.getShared(USER_LOGIN_INFO);
        String name = shared.getString("name", "");
        String pass = shared.getString("pass", "");
        // An empty or missing name counts as logged out.
        isLogin = !TextUtils.isEmpty(name) ? 1 : 0;
        return new String[]{name, pass};
    }

    /**
     * 保存用户信息
     *
     * @param name String类型
     * @param pass String类型
     */
    public static void saveUserInfo(String name, String pass) {
        SharedPreferences.Editor editor = ShareTool.getEditor(USER_LOGIN_INFO);
        isLogin = !TextUtils.isEmpty(name) ? 1 : 0;
        editor.putString("name", name);
        editor.putString("pass", pass);
        editor.commit();
    }

    /**
     * 获取用户登陆结果
     *
     * @param needReget boolean类型
     * @return 用户具体信息
     */
    public static Myself getUserResult(boolean needReget) {
        // needReget forces a fresh parse of the stored JSON even when an object is cached.
        if (null == myself || needReget) {
            SharedPreferences shared = ShareTool.getShared(USER_LOGIN_RESULT);
            String json = shared.getString("json", "");
            myself = Myself.getJsonObject(json);
        }
        return myself;
    }

    /**
     * 保存用户登陆结果
     *
     * @param json   String类型
     * @param myself Myself类型
     */
    public static void saveUserResult(String json, @Nullable Myself myself) {
        // A passed object takes precedence over parsing the JSON, but the JSON is always stored,
        // so a later getUserResult(true) returns whatever that JSON parses to.
        if (null != myself)
            UserTool.myself = myself;
        else UserTool.myself = Myself.getJsonObject(json);
        SharedPreferences.Editor editor = ShareTool.getEditor(USER_LOGIN_RESULT);
        editor.putString("json", json);
        editor.commit();
    }

    /**
     * 用户是否登陆
     *
     * @return boolean类型
     */
    public static boolean isUserLogin() {
        // The first call reads the stored credentials to decide the state; later calls use the
        // cached value.
        if (isLogin == -1) {
            getUserInfo();
        }
        return isLogin == 1;
    }
}
