/*
 * Reads and writes the user's account, profile, current book, wifi limit and location in the
 * user-info preferences file, obtained through ShareTool. A static isLogin flag caches login
 * state: -1 means unknown, and getUserAccount or saveUserAccount set it to 1 or 0 depending on
 * whether the username is empty. Grouped writers put several keys into one editor, so the keys are
 * written together; some writers use apply and others commit. Readers return 0 or an empty string
 * when a key is missing.
 */
package common.sys;

import static common.sys.SharePreferenceKey.*;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.jalvavik.youcan.data.bean.UserInfo;
import com.jalvavik.youcan.data.bean.book.BookInfo;
import com.jalvavik.youcan.utils.tools.ShareTool;

/**
 * 账户相关SP保存工具类
 */
public class UserSPTool {

    /**
     * Only getUserAccount and saveUserAccount assign this flag.
     */
    private static int isLogin = -1; //是否登录

    /**
     * 获取账户及密码
     */
    public static String[] getUserAccount() {
        SharedPreferences sp = ShareTool.getShared(SHARED_PREFERENCE_USERINFO_NAME);
        String[] account = new String[2];
        account[0] = sp.getString(SP_KEY_USERINFO_USERNAE, "");
        account[1] = sp.getString(SP_KEY_USERINFO_PASSWORD, "");
        // An empty or missing username counts as logged out; the password is not checked.
        isLogin = TextUtils.isEmpty(account[0]) ? 0 : 1;
        return account;
    }

    //获取账户
    public static String getUserName() {
        SharedPreferences sp = ShareTool.getShared(SHARED_PREFERENCE_USERINFO_NAME);
        return sp.getString(SP_KEY_USERINFO_USERNAE, "");
    }

    /**
     * 保存用户账号信息
     */
    public static void saveUserAccount(String username, String password) {
        SharedPreferences.Editor editor = ShareTool.getEditor(SHARED_PREFERENCE_USERINFO_NAME);
        // Login state follows the username only: saveUserAccount("", "x") sets isLogin to 0.
        isLogin = TextUtils.isEmpty(username) ? 0 : 1;
        editor.putString(SP_KEY_USERINFO_USERNAE, username);
        editor.putString(SP_KEY_USERINFO_PASSWORD, password);
        editor.apply();
    }

    /**
     * 清除用户信息
     */
    public static void clearUserInfo() {
        SharedPreferences.Editor editor = ShareTool.getEditor(SHARED_PREFERENCE_USERINFO_NAME);
        // Removes every key in the user-info file, including token, book and location, not only
        // the account.
        editor.clear();
        editor.apply();
    }

    public static void saveToken(String token) {
        SharedPreferences.Editor editor = ShareTool.getEditor(SHARED_PREFERENCE_USERINFO_NAME);
        editor.putString(SP_KEY_USERINFO_TOKEN, token);
        editor.apply();
    }

    public static String getToken() {
        SharedPreferences sp = ShareTool.getShared(SHARED_PREFERENCE_USERINFO_NAME);
        return sp.getString(SP_KEY_USERINFO_TOKEN, "");
    }

    public static void saveUserInfo(UserInfo userInfo) {
        SharedPreferences.Editor editor = ShareTool.getEditor(SHARED_PREFERENCE_USERINFO_NAME);
        // Each reader must match the put type used here. Study time, sign days, study days and
        // school id go in as longs. Score, diamond, word count, school limit, user type and the
        // wifi flag go in as ints. Reading a key with the other getter throws ClassCastException.
        editor.putInt(SP_KEY_USERINFO_SCORE, userInfo.getScores());
        editor.putInt(SP_KEY_USERINFO_DIAMOND, userInfo.getCoins());
        editor.putLong(SP_KEY_USERINFO_STUDY_TIME, userInfo.getStudyTime0());
        editor.putLong(SP_KEY_USERINFO_SIGN_DAYS, userInfo.getSeriesSignDays());
        editor.putLong(SP_KEY_USERINFO_STUDY_DAYS, userInfo.getStudyDays());
        editor.putInt(SP_KEY_USERINFO_STUDY_WORDS_COUNT, userInfo.getWordTodayCount());
        editor.putLong(SP_KEY_USERINFO_SCHOOL_ID, userInfo.getSchId());
        editor.putInt(SP_KEY_USERINFO_SCHOOL_LIMIT, userInfo.getDistanceLimit());
        editor.putInt(SP_KEY_USERINFO_TYPE, userInfo.getUserType());
        editor.putString(SP_KEY_USERINFO_WIFI_INFO, userInfo.getWifiIdList());
        editor.putInt(SP_KEY_USERINFO_IS_WIFI_LIMIT, userInfo.getIsOpenWifi());
        // commit writes synchronously before returning, unlike the apply used for account and
        // token.
        editor.commit();
    }

    //当前正在学习的书籍信息
    public static void saveUserBookInfo(BookInfo bookInfo) {
        SharedPreferences.Editor editor = ShareTool.getEditor(SHARED_PREFERENCE_USERINFO_NAME);
        editor.putString(SP_KEY_USERINFO_BOOK_NAME, bookInfo.getBookName());
        editor.putLong(SP_KEY_USERINFO_BOOK_ID, bookInfo.getBookId());
        editor.putInt(SP_KEY_USERINFO_PASSED_COUNT, bookInfo.getPassedCount());
        editor.putInt(SP_KEY_USERINFO_PASSES_COUNT, bookInfo.getPassesCount());
        editor.commit();
    }

    //保存用户定位的经纬度
    public static void saveUserLocationInfo(double currLatitude, double currLongitude) {
        SharedPreferences.Editor editor = ShareTool.getEditor(SHARED_PREFERENCE_USERINFO_NAME);
        // Stored as strings because SharedPreferences has no double type; Double.toString keeps
        // full precision, so 39.9 becomes "39.9".
        editor.putString(SP_KEY_USERINFO_LATITUDE, currLatitude + "");
        editor.putString(SP_KEY_USERINFO_LONGITUDE, currLongitude + "");
        editor.commit();
    }

    //读取用户定位的经纬度
    public static LatLng  getUserLocationInfo() {
        SharedPreferences sp = ShareTool.getShared(SHARED_PREFERENCE_USERINFO_NAME);
        String laStr = sp.getString(SP_KEY_USERINFO_LATITUDE, "");
        String lonStr = sp.getString(SP_KEY_USERINFO_LONGITUDE, "");
        // Returns null unless both values exist, so callers must check for null; a stored
        // non-numeric string would make Double.valueOf throw NumberFormatException.
        if (TextUtils.isEmpty(laStr) || TextUtils.isEmpty(lonStr)) {
            return null;
        }
        double laD = Double.valueOf(laStr);
        double lonD = Double.valueOf(lonStr);
        return  new LatLng(laD,lonD);
    }

    /**
     * Removes only the current-book keys and leaves the account and profile keys in place.
     */
    public static void resetUserBookInfo() {
        SharedPreferences.Editor editor = ShareTool.getEditor(SHARED_PREFERENCE_USERINFO_NAME);
        editor.remove(SP_KEY_USERINFO_BOOK_NAME);
        editor.remove(SP_KEY_USERINFO_BOOK_ID);
        editor.remove(SP_KEY_USERINFO_PASSED_COUNT);
        editor.remove(SP_KEY_USERINFO_PASSES_COUNT);
        editor.remove(SP_KEY_USERINFO_PASSES_COUNT);
        editor.commit();
    }

    public static Long getUserBookId() {
        SharedPreferences sp = ShareTool.getShared(SHARED_PREFERENCE_USERINFO_NAME);
        // 0 means no book is stored; the primitive long is boxed into Long.
        return sp.getLong(SP_KEY_USERINFO_BOOK_ID, 0);
    }

    // "SP_KEY_USERINFO_TYPE"
    public static int getUserType() {
        SharedPreferences sp = ShareTool.getShared(SHARED_PREFERENCE_USERINFO_NAME);
        return sp.getInt(SP_KEY_USERINFO_TYPE, 0);
    }


    public static boolean isWifiLimit() {
        SharedPreferences sp = ShareTool.getShared(SHARED_PREFERENCE_USERINFO_NAME);
        // Any nonzero stored int counts as limited, so 2 returns true; an absent key reads as 0
        // and returns false.
        return sp.getInt(SP_KEY_USERINFO_IS_WIFI_LIMIT, 0 )==0?false:true;
    }

    public static String getWifiIds() {
        SharedPreferences sp = ShareTool.getShared(SHARED_PREFERENCE_USERINFO_NAME);
        return sp.getString(SP_KEY_USERINFO_WIFI_INFO, "");
    }

    /**
     * Writes the flag that isWifiLimit reads: 0 turns the limit off and any other value turns it
     * on.
     */
    public static void setIsWifiLimit(int isLimit ) {
        SharedPreferences.Editor editor = ShareTool.getEditor(SHARED_PREFERENCE_USERINFO_NAME);
        editor.putInt(SP_KEY_USERINFO_IS_WIFI_LIMIT, isLimit);
        editor.commit();
    }


    public static void setWifiIds(String wifIds ) {
        SharedPreferences.Editor editor = ShareTool.getEditor(SHARED_PREFERENCE_USERINFO_NAME);
        editor.putString(SP_KEY_USERINFO_WIFI_INFO, wifIds);
        editor.commit();
    }


    public static String getUserBookName() {
        SharedPreferences sp = ShareTool.getShared(SHARED_PREFERENCE_USERINFO_NAME);
        return sp.getString(SP_KEY_USERINFO_BOOK_NAME, "");
    }

    public static int getPassedCount() {
        SharedPreferences sp = ShareTool.getShared(SHARED_PREFERENCE_USERINFO_NAME);
        return sp.getInt(SP_KEY_USERINFO_PASSED_COUNT, 0);
    }

    public static int getPassesCount() {
        SharedPreferences sp = ShareTool.getShared(SHARED_PREFERENCE_USERINFO_NAME);
        return sp.getInt(SP_KEY_USERINFO_PASSES_COUNT, 0);
    }

    //获取用户的登录状态
    public static boolean isUserLogin() {
        // The first call, while the state is -1, reads the account to settle the flag. Later calls
        // return the cached 0 or 1 without reading storage.
        switch (isLogin) {
            case -1:
                getUserAccount();
                return isLogin == 1;
            case 1:
                return true;
            default:
                return false;
        }
    }


    public static int getUserDiamond() {
        SharedPreferences sp = ShareTool.getShared(SHARED_PREFERENCE_USERINFO_NAME);
        return sp.getInt(SP_KEY_USERINFO_DIAMOND, 0);
    }

    public static Long getUserStudyTime() {
        SharedPreferences sp = ShareTool.getShared(SHARED_PREFERENCE_USERINFO_NAME);
        // saveUserInfo stores this with putLong, so it is read with getLong and defaults to 0.
        return sp.getLong(SP_KEY_USERINFO_STUDY_TIME, 0);
    }

    public static Long getUserStudyDays() {
        SharedPreferences sp = ShareTool.getShared(SHARED_PREFERENCE_USERINFO_NAME);
        return sp.getLong(SP_KEY_USERINFO_STUDY_DAYS, 0);
    }

    public static Long getUserSchoolId() {
        SharedPreferences sp = ShareTool.getShared(SHARED_PREFERENCE_USERINFO_NAME);
        return sp.getLong(SP_KEY_USERINFO_SCHOOL_ID, 0);
    }

    public static int getSchoolLimit() {
        SharedPreferences sp = ShareTool.getShared(SHARED_PREFERENCE_USERINFO_NAME);
        // saveUserInfo stores this as an int; it is 0 when absent.
        return sp.getInt(SP_KEY_USERINFO_SCHOOL_LIMIT, 0);
    }
}
