/*
 * Reads and writes the logged-in user's state in the preferences file named by
 * SHARED_PREFERENCE_USERINFO_NAME, getting SharedPreferences and Editors through ShareTool. Login
 * code writes the account, token and profile fields, and the getters read single values back with
 * fixed defaults. clearUserInfo wipes the whole file, which also makes isUserLogin return false.
 * Most writers use commit, so values are on disk when the call returns, while saveUserAccount,
 * saveToken and clearUserInfo use apply. Each getter must use the same type its writer used, for
 * example getLong for the day counts that saveUserInfo stores as long.
 */
package com.jalvavik.youcan.utils.common.sys;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.jalvavik.youcan.data.bean.UserInfo;
import com.jalvavik.youcan.data.bean.book.BookInfo;
import com.jalvavik.youcan.utils.tools.ShareTool;

public class UserSPTool {

    /**
     * 获取用户账号密码
     */
    public static String[] getUserAccount() {
        SharedPreferences shared = ShareTool.getShared(SharePreferenceKey.SHARED_PREFERENCE_USERINFO_NAME);
        // Returns a two-element array with the account at index 0 and the password at index 1;
        // either is an empty string when it was never saved.
        return new String[]{shared.getString(SharePreferenceKey.SP_KEY_USERINFO_USERNAE, ""), shared.getString(SharePreferenceKey.SP_KEY_USERINFO_PASSWORD, "")};
    }

    /**
     * 获取用户账号
     */
    public static String getUserName() {
        return ShareTool.getShared(SharePreferenceKey.SHARED_PREFERENCE_USERINFO_NAME).getString(SharePreferenceKey.SP_KEY_USERINFO_USERNAE, "");
    }

    /**
     * 获取用户userId
     *
     * @return
     */
    public static long getUserId() {
        // Returns 0 when no user id has been saved, for example before saveUserInfo runs or after
        // clearUserInfo.
        return ShareTool.getShared(SharePreferenceKey.SHARED_PREFERENCE_USERINFO_NAME).getLong(SharePreferenceKey.SP_KEY_USERINFO_USERID, 0l);
    }

    /**
     * 保存用户账号密码
     */
    public static void saveUserAccount(String account, String password) {
        SharedPreferences.Editor editor = ShareTool.getEditor(SharePreferenceKey.SHARED_PREFERENCE_USERINFO_NAME);
        editor.putString(SharePreferenceKey.SP_KEY_USERINFO_USERNAE, account);
        editor.putString(SharePreferenceKey.SP_KEY_USERINFO_PASSWORD, password);
        // Account and password go through one Editor, so apply publishes both in a single step.
        editor.apply();
    }

    public static void clearUserInfo() {
        SharedPreferences.Editor editor = ShareTool.getEditor(SharePreferenceKey.SHARED_PREFERENCE_USERINFO_NAME);
        // clear drops every key in the user file, including the token, book info, location and
        // flags, not only the account.
        editor.clear();
        editor.apply();
    }

    /**
     * 保存用户token
     */
    public static void saveToken(String token) {
        SharedPreferences.Editor editor = ShareTool.getEditor(SharePreferenceKey.SHARED_PREFERENCE_USERINFO_NAME);
        editor.putString(SharePreferenceKey.SP_KEY_USERINFO_TOKEN, token);
        editor.apply();
    }

    /**
     * 获取用户token
     */
    public static String getToken() {
        return ShareTool.getShared(SharePreferenceKey.SHARED_PREFERENCE_USERINFO_NAME).getString(SharePreferenceKey.SP_KEY_USERINFO_TOKEN, "");
    }

    /**
     * 保存用户信息
     */
    public static void saveUserInfo(UserInfo userInfo) {
        SharedPreferences.Editor editor = ShareTool.getEditor(SharePreferenceKey.SHARED_PREFERENCE_USERINFO_NAME);
        // All fields are staged on one Editor and written by the single commit at the end, so they
        // are saved together. The put type chosen here fixes each stored type: the id, study time,
        // day counts and school id go in as long, and flags, scores and counts go in as int.
        editor.putLong(SharePreferenceKey.SP_KEY_USERINFO_USERID, userInfo.getUserId());
        editor.putInt(SharePreferenceKey.SP_KEY_USERINFO_SCORE, userInfo.getScores());
        editor.putInt(SharePreferenceKey.SP_KEY_USERINFO_DIAMOND, userInfo.getCoins());
        editor.putLong(SharePreferenceKey.SP_KEY_USERINFO_STUDY_TIME, userInfo.getStudyTime0());
        editor.putLong(SharePreferenceKey.SP_KEY_USERINFO_SIGN_DAYS, userInfo.getSeriesSignDays());
        editor.putLong(SharePreferenceKey.SP_KEY_USERINFO_STUDY_DAYS, userInfo.getStudyDays());
        editor.putInt(SharePreferenceKey.SP_KEY_USERINFO_STUDY_WORDS_COUNT, userInfo.getWordTodayCount());
        editor.putLong(SharePreferenceKey.SP_KEY_USERINFO_SCHOOL_ID, userInfo.getSchId());
        editor.putLong(SharePreferenceKey.SP_KEY_USERINFO_VIP_DAYS, userInfo.getDiffDays());
        editor.putInt(SharePreferenceKey.SP_KEY_USERINFO_SCHOOL_LIMIT, userInfo.getDistanceLimit());
        editor.putInt(SharePreferenceKey.SP_KEY_USERINFO_TYPE, userInfo.getUserType());
        editor.putString(SharePreferenceKey.SP_KEY_USERINFO_WIFI_INFO, userInfo.getWifiIdList());
        editor.putInt(SharePreferenceKey.SP_KEY_USERINFO_IS_WIFI_LIMIT, userInfo.getIsOpenWifi());
        editor.putInt(SharePreferenceKey.SP_KEY_USERINFO_IS_SKIP_SPELL, userInfo.getIsSkipSpell());
        editor.putInt(SharePreferenceKey.SP_KEY_USERINFO_IS_SKIP_VIDEO, userInfo.getSkipVideo());
        editor.putInt(SharePreferenceKey.SP_KEY_USERINFO_IS_SKIP_PRONOUNCE, userInfo.getSkipSound());
        editor.putInt(SharePreferenceKey.SP_KEY_USERINFO_IS_SIGN, userInfo.getSignStatus());
        editor.putInt(SharePreferenceKey.SP_KEY_USERINFO_IS_AUTO_GENERATE, userInfo.getAutoGenerate());
        editor.putInt(SharePreferenceKey.SP_KEY_USERINFO_IS_ACTIVE, userInfo.getUserIsActive());
        // commit writes synchronously and returns whether it succeeded; that result is ignored
        // here.
        editor.commit();
    }

    /**
     * 保存用户学习的书籍信息
     */
    public static void saveUserBookInfo(BookInfo bookInfo) {
        SharedPreferences.Editor editor = ShareTool.getEditor(SharePreferenceKey.SHARED_PREFERENCE_USERINFO_NAME);
        editor.putString(SharePreferenceKey.SP_KEY_USERINFO_BOOK_NAME, bookInfo.getBookName());
        editor.putLong(SharePreferenceKey.SP_KEY_USERINFO_BOOK_ID, bookInfo.getBookId());
        editor.putString(SharePreferenceKey.SP_KEY_USERINFO_BOOK_RES, bookInfo.getResourceUrl());
        editor.putInt(SharePreferenceKey.SP_KEY_USERINFO_PASSED_COUNT, bookInfo.getPassedCount());
        editor.putInt(SharePreferenceKey.SP_KEY_USERINFO_PASSES_COUNT, bookInfo.getPassesCount());
        // The book id is stored as long and read back by getUserBookId with getLong; the two
        // counts are ints read by getPassedCount and getPassesCount.
        editor.commit();
    }

    /**
     * 保存用户位置信息
     */
    public static void saveUserLocationInfo(double latitude, double longitude) {
        SharedPreferences.Editor editor = ShareTool.getEditor(SharePreferenceKey.SHARED_PREFERENCE_USERINFO_NAME);
        // SharedPreferences has no double type, so each coordinate is stored as its decimal text;
        // for example 39.9 becomes "39.9", which Double.valueOf turns back into exactly 39.9.
        editor.putString(SharePreferenceKey.SP_KEY_USERINFO_LATITUDE, latitude + "");
        editor.putString(SharePreferenceKey.SP_KEY_USERINFO_LONGITUDE, longitude + "");
        editor.commit();
    }

    /**
     * 获取当前保存的经纬度信息
     */
    public static LatLng getUserLocationInfo() {
        SharedPreferences shared = ShareTool.getShared(SharePreferenceKey.SHARED_PREFERENCE_USERINFO_NAME);
        String lat = shared.getString(SharePreferenceKey.SP_KEY_USERINFO_LATITUDE, "");
        String lon = shared.getString(SharePreferenceKey.SP_KEY_USERINFO_LONGITUDE, "");
        // Both strings must be non-empty. If either was never saved, the method returns null
        // instead of a partial coordinate, so callers must check for null.
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)) {
            // Double.valueOf throws NumberFormatException on text that is not a number; text
            // written by saveUserLocationInfo parses back because it is a double's own string
            // form.
            double latitude = Double.valueOf(lat);
            double longitude = Double.valueOf(lon);
            // The argument order is latitude then longitude, matching the parameter order of
            // saveUserLocationInfo.
            return new LatLng(latitude, longitude);
        }
        return null;
    }

    /**
     * 清除用户学习书籍信息
     */
    public static void resetUserBookInfo() {
        SharedPreferences.Editor editor = ShareTool.getEditor(SharePreferenceKey.SHARED_PREFERENCE_USERINFO_NAME);
        // Only the five book keys are removed; the account, token and profile entries stay, unlike
        // with clearUserInfo.
        editor.remove(SharePreferenceKey.SP_KEY_USERINFO_BOOK_NAME);
        editor.remove(SharePreferenceKey.SP_KEY_USERINFO_BOOK_ID);
        editor.remove(SharePreferenceKey.SP_KEY_USERINFO_PASSED_COUNT);
        editor.remove(SharePreferenceKey.SP_KEY_USERINFO_PASSES_COUNT);
        editor.remove(SharePreferenceKey.SP_KEY_USERINFO_BOOK_RES);
        editor.commit();
    }

    /**
     * 获取用户所学书籍id
     */
    public static Long getUserBookId() {
        // The int literal 0 widens to a long default and the result is boxed into a Long; 0 means
        // no book has been saved.
        return ShareTool.getShared(SharePreferenceKey.SHARED_PREFERENCE_USERINFO_NAME).getLong(SharePreferenceKey.SP_KEY_USERINFO_BOOK_ID, 0);
    }

    /**
     * 获取用户类型
     */
    public static int getUserType() {
        return ShareTool.getShared(SharePreferenceKey.SHARED_PREFERENCE_USERINFO_NAME).getInt(SharePreferenceKey.SP_KEY_USERINFO_TYPE, 0);
    }

    public static boolean isWifiLimit() {
        // Any nonzero stored value counts as limited, and an absent key reads as 0, so the limit
        // is off by default.
        return ShareTool.getShared(SharePreferenceKey.SHARED_PREFERENCE_USERINFO_NAME).getInt(SharePreferenceKey.SP_KEY_USERINFO_IS_WIFI_LIMIT, 0) != 0;
    }

    public static boolean isAutoGenerate() {
        return ShareTool.getShared(SharePreferenceKey.SHARED_PREFERENCE_USERINFO_NAME).getInt(SharePreferenceKey.SP_KEY_USERINFO_IS_AUTO_GENERATE, 0) != 0;
    }

    public static boolean isUserActive() {
        return ShareTool.getShared(SharePreferenceKey.SHARED_PREFERENCE_USERINFO_NAME).getInt(SharePreferenceKey.SP_KEY_USERINFO_IS_ACTIVE, 0) != 0;
    }

    public static boolean isSkipSpell() {
        return ShareTool.getShared(SharePreferenceKey.SHARED_PREFERENCE_USERINFO_NAME).getInt(SharePreferenceKey.SP_KEY_USERINFO_IS_SKIP_SPELL, 0) != 0;
    }

    public static boolean isSkipVideo() {
        // Unlike the flags above, the default is 1 and the test is == 1. A key that was never
        // saved reads as skip, while a stored value such as 2 reads as not skip.
        return ShareTool.getShared(SharePreferenceKey.SHARED_PREFERENCE_USERINFO_NAME).getInt(SharePreferenceKey.SP_KEY_USERINFO_IS_SKIP_VIDEO, 1) == 1;
    }

    public static boolean isSkipPronounce() {
        return ShareTool.getShared(SharePreferenceKey.SHARED_PREFERENCE_USERINFO_NAME).getInt(SharePreferenceKey.SP_KEY_USERINFO_IS_SKIP_PRONOUNCE, 1) == 1;
    }

    public static boolean isSign() {
        // An absent sign key reads as 1, so isSign returns true until saveUserInfo or
        // setSignStatus writes another value.
        return ShareTool.getShared(SharePreferenceKey.SHARED_PREFERENCE_USERINFO_NAME).getInt(SharePreferenceKey.SP_KEY_USERINFO_IS_SIGN, 1) == 1;
    }

    public static void setSignStatus(int status) {
        SharedPreferences.Editor editor = ShareTool.getEditor(SharePreferenceKey.SHARED_PREFERENCE_USERINFO_NAME);
        editor.putInt(SharePreferenceKey.SP_KEY_USERINFO_IS_SIGN, status);
        // status is stored as given, with no range check, and isSign then treats only 1 as signed.
        editor.commit();
    }


    public static String getWifiIds() {
        // Returns, unparsed, whatever text saveUserInfo took from getWifiIdList or setWifiIds
        // stored, or an empty string when absent.
        return ShareTool.getShared(SharePreferenceKey.SHARED_PREFERENCE_USERINFO_NAME).getString(SharePreferenceKey.SP_KEY_USERINFO_WIFI_INFO, "");
    }

    public static void setIsWifiLimit(int isWifiLimit) {
        SharedPreferences.Editor editor = ShareTool.getEditor(SharePreferenceKey.SHARED_PREFERENCE_USERINFO_NAME);
        editor.putInt(SharePreferenceKey.SP_KEY_USERINFO_IS_WIFI_LIMIT, isWifiLimit);
        editor.commit();
    }

    public static void setIsSkipSpell(int isSkipSpell) {
        SharedPreferences.Editor editor = ShareTool.getEditor(SharePreferenceKey.SHARED_PREFERENCE_USERINFO_NAME);
        editor.putInt(SharePreferenceKey.SP_KEY_USERINFO_IS_SKIP_SPELL, isSkipSpell);
        editor.commit();
    }

    public static void setWifiIds(String wifiIds) {
        SharedPreferences.Editor editor = ShareTool.getEditor(SharePreferenceKey.SHARED_PREFERENCE_USERINFO_NAME);
        editor.putString(SharePreferenceKey.SP_KEY_USERINFO_WIFI_INFO, wifiIds);
        editor.commit();
    }

    /**
     * 获取用户所学书籍名称
     */
    public static String getUserBookName() {
        return ShareTool.getShared(SharePreferenceKey.SHARED_PREFERENCE_USERINFO_NAME).getString(SharePreferenceKey.SP_KEY_USERINFO_BOOK_NAME, "");
    }

    /**
     * 获取用户所学书籍资源网站
     */
    public static String getUserBookRes() {
        return ShareTool.getShared(SharePreferenceKey.SHARED_PREFERENCE_USERINFO_NAME).getString(SharePreferenceKey.SP_KEY_USERINFO_BOOK_RES, "");
    }

    public static int getPassedCount() {
        return ShareTool.getShared(SharePreferenceKey.SHARED_PREFERENCE_USERINFO_NAME).getInt(SharePreferenceKey.SP_KEY_USERINFO_PASSED_COUNT, 0);
    }

    public static int getPassesCount() {
        return ShareTool.getShared(SharePreferenceKey.SHARED_PREFERENCE_USERINFO_NAME).getInt(SharePreferenceKey.SP_KEY_USERINFO_PASSES_COUNT, 0);
    }

    /**
     * 获取用户钻石
     *
     * @return
     */
    public static int getUserDiamond() {
        return ShareTool.getShared(SharePreferenceKey.SHARED_PREFERENCE_USERINFO_NAME).getInt(SharePreferenceKey.SP_KEY_USERINFO_DIAMOND, 0);
    }

    /**
     * 获取用户累计学习时间
     *
     * @return
     */
    public static Long getUserStudyTime() {
        // Study time is read with getLong because saveUserInfo writes it with putLong; reading it
        // with getInt would throw ClassCastException.
        return ShareTool.getShared(SharePreferenceKey.SHARED_PREFERENCE_USERINFO_NAME).getLong(SharePreferenceKey.SP_KEY_USERINFO_STUDY_TIME, 0);
    }

    /**
     * 获取用户连续签到天数
     */
    public static Long getSignDays() {
        return ShareTool.getShared(SharePreferenceKey.SHARED_PREFERENCE_USERINFO_NAME).getLong(SharePreferenceKey.SP_KEY_USERINFO_SIGN_DAYS, 0);
    }

    /**
     * 获取用户累计学习天数
     */
    public static Long getUserStudyDays() {
        return ShareTool.getShared(SharePreferenceKey.SHARED_PREFERENCE_USERINFO_NAME).getLong(SharePreferenceKey.SP_KEY_USERINFO_STUDY_DAYS, 0);
    }

    /**
     * 用户当前所属学校id
     */
    public static Long getUserSchoolId() {
        return ShareTool.getShared(SharePreferenceKey.SHARED_PREFERENCE_USERINFO_NAME).getLong(SharePreferenceKey.SP_KEY_USERINFO_SCHOOL_ID, 0);
    }

    /**
     * 获取用户vip天剩余天数
     */
    public static long getVIPDays() {
        return ShareTool.getShared(SharePreferenceKey.SHARED_PREFERENCE_USERINFO_NAME).getLong(SharePreferenceKey.SP_KEY_USERINFO_VIP_DAYS, 0);
    }

    /**
     * 获取用户当前所属学校距离限制
     */
    public static int getSchoolLimit() {
        // Returns 0 when nothing was saved; the value comes from getDistanceLimit in saveUserInfo
        // and is stored as an int.
        return ShareTool.getShared(SharePreferenceKey.SHARED_PREFERENCE_USERINFO_NAME).getInt(SharePreferenceKey.SP_KEY_USERINFO_SCHOOL_LIMIT, 0);
    }

    /**
     * 判断用户是否已经登录
     */
    public static boolean isUserLogin() {
        // Login state rests only on a non-empty saved account name: saveUserAccount sets it and
        // clearUserInfo erases it, and the token and user id play no part.
        return !TextUtils.isEmpty(getUserName());
    }
}
