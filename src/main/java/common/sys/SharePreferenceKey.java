/*
 * Holds the string constants used as SharedPreferences file names and as key names. Two constants
 * select files, the common file and the user-info file. The rest are keys stored inside one of
 * those files; UserSPTool, for example, keeps score, diamond, book, wifi and location keys in the
 * user-info file. Changing any string makes values already saved under the old string unreachable.
 */
package common.sys;

public class SharePreferenceKey {
    public final static String isInstalled = "isInstalled";
    /**
     * 保存常用信息
     */
    public final static String SHARED_PREFERENCE_COMMON_NAME = "youcan.shared";

    /**
     * 保存用户信息
     */
    public final static String SHARED_PREFERENCE_USERINFO_NAME = "user";

    /**
     * 总得分
     */
    public static final String SP_KEY_USERINFO_SCORE = "score";

    /**
     * 钻石总数量
     */
    public static final String SP_KEY_USERINFO_DIAMOND = "diamond";

    /**
     * 总的学习时间
     */
    public static final String SP_KEY_USERINFO_STUDY_TIME = "studyTime";

    /**
     * 坚持学习天数
     */
    public static final String SP_KEY_USERINFO_SIGN_DAYS = "signDays";

    /**
     * 总学习词数
     */
    public static final String SP_KEY_USERINFO_STUDY_WORDS_COUNT = "studyWordsCount";

    /**
     * 总学习天数
     */
    public static final String SP_KEY_USERINFO_STUDY_DAYS = "studyDays";

    /**
     * UserSPTool.saveUserInfo stores this as an int and getSchoolLimit reads it back.
     */
    public static final String SP_KEY_USERINFO_SCHOOL_LIMIT = "schoolLimit";

    /**
     * Written with putLong and read with getLong; reading it with getInt would throw
     * ClassCastException.
     */
    public static final String SP_KEY_USERINFO_SCHOOL_ID = "schoolId";

    /**
     * 用户选择的书籍id
     */
    public static final String SP_KEY_USERINFO_BOOK_ID = "userBookId";

    /**
     * 用户选择的书籍名
     */
    public static final String SP_KEY_USERINFO_BOOK_NAME = "userBookName";

    /**
     * 用户选择的书籍已经完成的关数
     */
    public static final String SP_KEY_USERINFO_PASSED_COUNT = "userBookPassedCount";

    /**
     * 用户选择的书籍一共有几关
     */
    public static final String SP_KEY_USERINFO_PASSES_COUNT = "userBookPassesCount";

    /**
     * 用户登录的用户名
     */
    public static final String SP_KEY_USERINFO_USERNAE = "username";
    /**
     * UserSPTool.saveUserAccount writes this in the same editor as the username.
     */
    public static final String SP_KEY_USERINFO_PASSWORD = "password";
    /**
     * UserSPTool.getToken reads this with an empty-string default.
     */
    public static final String SP_KEY_USERINFO_TOKEN = "token";
    /**
     * UserSPTool reads this as an int and returns 0 when it is absent.
     */
    public static final String SP_KEY_USERINFO_TYPE = "userType"; // 用户类型


    /**
     * 当前的配置信息
     */
    public static final String CURRENT_PASS_INFO = "currentPassInfo";

    /**
     * 下一关的信息
     */
    public static final String NEXT_PASS_INFO = "nextPassInfo";


    public final static String CAN_BREAKTHROUGH = "canBreakthrough";
    public final static String CURRENT_BOOK_ID = "currentBookId";
    public final static String SERIES_SING_DAYS = "seriesSingDays";
    /**
     * This is only a key name: the stored type is whatever the writer chose, and readers must use
     * the matching getter.
     */
    public final static String CURRENT_PASS_INDEX = "currentPassIndex";
    /**
     * 最小屏幕宽度
     */
    public final static String SMALLEST_SCREEN_WIDTH = "smallestScreenWidth";

    public final static String HAS_REVIEW_PASS = "hasReviewPass";
    public final static String IS_OUT_REVIEW = "isOutReview"; //是否已过了复习时间

    public final static String BARRIER_PASS = "barrierPass";
    /**
     * 闯关是否有视频
     */
    public final static String BARRIER_HAS_VIDEO = "barrierHasVideo";
    /**
     * 闯关是否有拼图
     */
    public final static String BARRIER_HAS_PAIR = "barrierHasPair";

    /**
     * 最后一关的Id
     */
    public static final String USER_LAST_PASS_ID = "userLastPassId";

    /**
     * 最后一关的pass_indx
     */
    public static final String USER_LAST_PASS_INDEX = "userLastPassIndex";

    /**
     * 最后复习关的ID
     */
    public static final String USER_REVIEW_PASS_ID = "userReviewPassId";
    /**
     * 如果wifi限制 那么限制的wifi信息
     **/
    public static final String SP_KEY_USERINFO_WIFI_INFO = "wifiInfo";
    /**
     * 是否开启wifi限制
     **/
    public static final String SP_KEY_USERINFO_IS_WIFI_LIMIT = "isWifiLimit";

    /**
     * 实际距离学校的距离（米）
     */
    public final static String USER_REAL_DISTANCE = "userRealDistance";
    public final static String IS_IN_RANGE = "isInRange";

    /**
     * 用户最后一次定位的经纬度
     */
    public static final String USER_LAT = "userLat";
    /**
     * This differs from the SP_KEY_USERINFO_LATITUDE/LONGITUDE pair below, which UserSPTool uses
     * to store the last location as strings.
     */
    public static final String USER_LON = "userLon";
    public static final String SP_KEY_USERINFO_LATITUDE = "userLocationLatitude";
    public static final String SP_KEY_USERINFO_LONGITUDE = "userLocationLongitude";


}
