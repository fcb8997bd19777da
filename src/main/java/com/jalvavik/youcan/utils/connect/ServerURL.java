/*
 * Central registry of server endpoints and of the signed-in user's token and name. Every endpoint
 * constant is built by appending a relative path to BASE_URL. The token is cached in a static
 * field and backed by ShareTool storage, so it survives restarts. The name is kept in memory only.
 * Callers read the URLs directly and use the getters and setters for session state.
 */
package com.jalvavik.youcan.utils.connect;

import android.text.TextUtils;

import com.jalvavik.youcan.utils.tools.ShareTool;

public class ServerURL {
    /**
     * Fixed at compile time and exposed only through isTest(), so any switch between modes needs a
     * rebuild.
     */
    private static final boolean IS_TEST_MODE = true;

    private static final String SERVER_IP = "https://203.0.113.10:1854/yc";
    /**
     * The trailing slash lets every endpoint below append a path without a leading slash. These
     * are compile-time constant concatenations, so the values are inlined into callers, and
     * changing them requires recompiling every class that uses them.
     */
    public static final String BASE_URL = SERVER_IP + "/";


    /**
     * Not derived from BASE_URL, so it points at a separate host and stays unchanged if the server
     * address changes.
     */
    public static final String BOOK_RES_URL = "http://cdn.example/youcan/resources/book";

    /**
     * In-memory cache of the token, filled lazily by getUserToken() or eagerly by setUserToken().
     */
    private static String USER_TOKEN;
    /**
     * Never persisted, so it is null after a process restart until setUserName() is called again.
     */
    private static String USER_NAME;

    /**
     * TextUtils.isEmpty treats both null and "" as missing, so an empty cached token makes every
     * call go back to ShareTool. Whatever that read returns, possibly still empty, is cached and
     * returned.
     */
    public static String getUserToken() {
        if (TextUtils.isEmpty(USER_TOKEN)) {
            USER_TOKEN = ShareTool.getText("USER_TOKEN");
        }
        return USER_TOKEN;
    }

    public static String getUserName() {
        return USER_NAME;
    }

    /**
     * Updates the cache and the stored copy under the same "USER_TOKEN" key that getUserToken()
     * reads, so both stay in step.
     */
    public static void setUserToken(String token) {
        USER_TOKEN = token;
        ShareTool.saveText("USER_TOKEN", USER_TOKEN);
    }

    /**
     * Memory only, unlike setUserToken(), so the value lasts only as long as the process.
     */
    public static void setUserName(String name) {
        USER_NAME = name;
    }

    /**
     * Returns the full base including scheme, port and path segment but without BASE_URL's
     * trailing slash.
     */
    public static String getIP() {
        return SERVER_IP;
    }

    public static boolean isTest() {
        return IS_TEST_MODE;
    }

    public static final String CHECK_VERSION = BASE_URL + "action/version/get";

    /**
     * ===============================================================
     * 首页
     * ===============================================================
     */

    public static final String BARRIER_USER_SIGN = BASE_URL + "action/user/sign";
    /**
     * Study-time submission. BARRIER_USER_SIGN above shares its path with MINE_SIGN below.
     */
    public static final String BARRIER_TIME_UPLOAD = BASE_URL + "action/study/time/submit";

    /**
     * Words and test results are submitted through paired endpoints, "words" versus "test", and
     * the same split is mirrored in the two fetch URLs below.
     */
    public static final String BARRIER_INFO_UPLOAD = BASE_URL + "action/pass/words/submit";
    public static final String BARRIER_INFO_UPLOAD_TOP = BASE_URL + "action/pass/test/submit";

    public static final String BARRIER_SAVE_INFO = BASE_URL + "action/pass/words/list";
    public static final String BARRIER_SAVE_INFO_TOP = BASE_URL + "action/pass/test/get";

    public static final String BARRIER_REVIEW = BASE_URL + "action/pass/review/list";

    /**
     * ===============================================================
     * PK
     * ===============================================================
     */

    public static final String PK_TOTAL_RECORD = BASE_URL + "action/user/meits/list";

    public static final String PK_RANK_FRIEND = BASE_URL + "action/user/ranking";
    public static final String PK_RANK_TEAM = BASE_URL + "action/school/ranking";

    public static final String PK_CHALL_LIST = BASE_URL + "action/user/contest/list";
    public static final String PK_CHALL_JOIN = BASE_URL + "action/user/contest/sign";
    public static final String PK_CHALL_RANK = BASE_URL + "action/user/contest/ranking";

    public static final String PK_CHALL_START = BASE_URL + "action/user/contest/start";
    public static final String PK_CHALL_SUBMIT = BASE_URL + "action/user/contest/submit";

    public static final String PK_CHALL_MY_LIST = BASE_URL + "action/user/challenge/list";
    public static final String PK_CHALL_FRIEND = BASE_URL + "action/user/challenge";

    /**
     * Accepting and declining a challenge use the agree and cancel paths. The notice-report pair
     * further down follows the same pattern.
     */
    public static final String PK_PK_AGREE = BASE_URL + "action/user/challenge/agree";
    public static final String PK_PK_DISAGREE = BASE_URL + "action/user/challenge/cancel";

    /**
     * ===============================================================
     * 消息
     * ===============================================================
     */

    public static final String MSG_GET_MESSAGE = BASE_URL + "action/notice/list";
    public static final String MSG_READ = BASE_URL + "action/notice/read";

    public static final String MSG_GET_CONTACT = BASE_URL + "action/contracts/list";
    public static final String MSG_FRIEND_INFO = BASE_URL + "action/user/find/info";
    public static final String MSG_FRIEND_ALERT = BASE_URL + "action/friend/modify";
    public static final String MSG_FRIEND_DEL = BASE_URL + "action/friend/del";

    public static final String MSG_NEWS_APPLY = BASE_URL + "action/notice/report/list";
    public static final String MSG_PK_AGREE = BASE_URL + "action/notice/report/agree";
    public static final String MSG_PK_DISAGREE = BASE_URL + "action/notice/report/cancel";

    public static final String MSG_FRIEND_SEARCH = BASE_URL + "action/user/find/list";
    public static final String MSG_FRIEND_ADD = BASE_URL + "action/friend/apply";
    public static final String MSG_FRIEND_APPLY = BASE_URL + "action/notice/friend/list";
    public static final String MSG_FRIEND_AGREE = BASE_URL + "action/friend/agree";
    public static final String MSG_FRIEND_DISAGREE = BASE_URL + "action/friend/disAgree";

    public static final String MSG_CHALL_APPLY = BASE_URL + "action/notice/contest/list";

    /**
     * ===============================================================
     * 我的
     * ===============================================================
     */
    public static final String MINE_BOOK_INFO = BASE_URL + "action/user/fetchone/book/info";
    public static final String MINE_WRONG_LIST = BASE_URL + "action/user/wrong/list";

    public static final String MINE_HEAD_ALTER = BASE_URL + "action/user/avator/upload";
    public static final String MINE_INFO_ALTER = BASE_URL + "action/user/info/modify";

    public static final String MINE_AWARD = BASE_URL + "action/user/prize";
    public static final String MINE_AWARD_INFO = BASE_URL + "action/user/prize/info";

    /**
     * Same URL as BARRIER_USER_SIGN, so both constants hit one server action.
     */
    public static final String MINE_SIGN = BASE_URL + "action/user/sign";
    public static final String MINE_TASK_SCORE = BASE_URL + "action/user/task/list";
    public static final String MINE_TASK_GET = BASE_URL + "action/user/coins/gains/list";
    public static final String MINE_TASK_BUY = BASE_URL + "action/user/coins/consume/list";

    public static final String MINE_FEED_BACK = BASE_URL + "action/suggest/add";

    /**
     * ===============================================================
     * 商店
     * ===============================================================
     */

    public static final String COINS_BUY = BASE_URL + "action/coins/buy";
    /**
     * Separate notify path for purchase callbacks, distinct from the buy request itself.
     */
    public static final String COINS_BUY_CALLBACK = BASE_URL + "action/coins/buy/notify";
    public static final String COINS_BUY_LIST = BASE_URL + "action/coins/buy/list";

}
