/*
 * Collects the string constants used as SharedPreferences file names and keys, so that writers and
 * readers such as SPUtils and UserSPTool agree on them. Two constants are file names, one for the
 * common file and one for the user file, and the rest are keys inside those files. Every reader of
 * a key must use the getter that matches the type last written under it. IS_SKIP_SPELL and
 * SP_KEY_USERINFO_IS_SKIP_SPELL share the same string, so within one file they address a single
 * entry and must agree on its type.
 */
package com.jalvavik.youcan.utils.common.sys;

/**
 * Changing a constant's string value strands any data already saved under the old key on installed
 * devices, because readers will look up the new name and get their default.
 */
public class SharePreferenceKey {
    /**
     * 公共域名称
     */
    public static final String SHARED_PREFERENCE_COMMON_NAME = "youcan.shared";

    /**
     * 用户登录初始数据域名称
     */
    public static final String SHARED_PREFERENCE_USERINFO_NAME = "user";

    /**
     * 游戏第一次进入
     */
    public static final String GAME_FROG_FIRST_SHOW = "game_frog_first_show";
    /**
     * These flags follow the same pattern as GAME_FROG_FIRST_SHOW, with one key per game, so each
     * game's first-show state is stored separately.
     */
    public static final String GAME_HITMOLE_FIRST_SHOW = "game_hitmole_first_show";
    public static final String GAME_CARGO_FIRST_SHOW = "game_cargo_first_show";
    public static final String GAME_BASKETBALL_FIRST_SHOW = "game_basketball_first_show";
    public static final String GAME_ELIMINATE_FIRST_SHOW = "game_eliminate_first_show";
    public static final String GAME_WATERMELON_FIRST_SHOW = "game_watermelon_first_show";
    public static final String GAME_BRICK_FIRST_SHOW = "game_brick_first_show";


    /**
     * 联系人缓存
     */
    public static final String CONTACT_CACHE = "contact_cache";

    /**
     * 当前是否在指定范围内
     */
    public static final String IS_IN_RANGE = "isInRange";

    public static final String IS_OUT_REVIEW = "isOutReview";

    /**
     * 用户的经纬度
     */
    public static final String USER_LON = "userLon";
    /**
     * USER_LON and USER_LAT are different strings from SP_KEY_USERINFO_LONGITUDE and
     * SP_KEY_USERINFO_LATITUDE below, so they name separate entries; UserSPTool reads and writes
     * only the latter pair.
     */
    public static final String USER_LAT = "userLat";
    public static final String USER_REAL_DISTANCE = "userRealDistance";

    /**
     * 当前是否跳过拼写
     */
    public static final String IS_SKIP_SPELL = "isSkipSpell";

    /**
     * 当前的书籍id
     */
    public static final String CURRENT_BOOK_ID = "currentBookId";

    /**
     * 用户当前闯关唯一id
     */
    public static final String CURRENT_PASS_INDEX = "currentPassIndex";

    /**
     * 是否可以闯关
     */
    public static final String CAN_BREAKTHROUGH = "canBreakthrough";

    /**
     * 当前关卡信息
     */
    public static final String CURRENT_PASS_INFO = "currentPassInfo";

    /**
     * 下一关关卡信息
     */
    public static final String NEXT_PASS_INFO = "nextPassInfo";

    /**
     * 当前是否是复习关卡
     */
    public static final String HAS_REVIEW_PASS = "hasReviewPass";

    /**
     * 当前复习关卡的id
     */
    public static final String USER_REVIEW_PASS_ID = "userReviewPassId";

    /**
     * 关卡是否有视频
     */
    public static final String BARRIER_HAS_VIDEO = "barrierHasVideo";

    /**
     * 关卡是否有结对
     */
    public static final String BARRIER_HAS_PAIR = "barrierHasPair";

    /**
     * 用户当前在闯关中的序号
     */
    public static final String BARRIER_PASS = "barrierPass";

    /**
     * 最小屏幕宽度
     */
    public static final String SMALLEST_SCREEN_WIDTH = "smallestScreenWidth";

    /**
     * app是否已安装
     */
    public static final String isInstalled = "isInstalled";

    /**
     * ----------------------------------个人信息--------------------------------------------
     */
    /**
     * 用户userId
     */
    public static final String SP_KEY_USERINFO_USERID = "userId";
    /**
     * 用户账户
     */
    public static final String SP_KEY_USERINFO_USERNAE = "username";
    /**
     * 用户密码
     */
    public static final String SP_KEY_USERINFO_PASSWORD = "password";
    /**
     * 用户学分
     */
    public static final String SP_KEY_USERINFO_SCORE = "score";
    /**
     * 用户钻石
     */
    public static final String SP_KEY_USERINFO_DIAMOND = "diamond";
    /**
     * 用户累计学习时间
     */
    public static final String SP_KEY_USERINFO_STUDY_TIME = "studyTime";
    /**
     * 用户连续签到天数
     */
    public static final String SP_KEY_USERINFO_SIGN_DAYS = "signDays";
    /**
     * 用户累计学习天数
     */
    public static final String SP_KEY_USERINFO_STUDY_DAYS = "studyDays";
    /**
     * 用户今日学习单词数
     */
    public static final String SP_KEY_USERINFO_STUDY_WORDS_COUNT = "studyWordsCount";
    /**
     * 用户所属学校
     */
    public static final String SP_KEY_USERINFO_SCHOOL_ID = "schoolId";
    /**
     * vip剩余天数
     */
    public static final String SP_KEY_USERINFO_VIP_DAYS = "VIPDays";

    /**
     * 距离限制
     */
    public static final String SP_KEY_USERINFO_SCHOOL_LIMIT = "schoolLimit";
    /**
     * 用户类型
     */
    public static final String SP_KEY_USERINFO_TYPE = "userType";
    /**
     * wifi ids
     */
    public static final String SP_KEY_USERINFO_WIFI_INFO = "wifiInfo";
    /**
     * 是否打开wifi限制，1限制，0不限制
     */
    public static final String SP_KEY_USERINFO_IS_WIFI_LIMIT = "isWifiLimit";

    /**
     * 是否跳过拼写，1：跳过，0：不跳过
     */
    public static final String SP_KEY_USERINFO_IS_SKIP_SPELL = "isSkipSpell";

    /**
     * 是否跳过视频，1：跳过，0：不跳过
     */
    public static final String SP_KEY_USERINFO_IS_SKIP_VIDEO = "isSkipVideo";

    /**
     * 是否跳过发音环节，1：跳过
     */
    public static final String SP_KEY_USERINFO_IS_SKIP_PRONOUNCE = "isSkipPronounce";

    /**
     * 是否签到
     */
    public static final String SP_KEY_USERINFO_IS_SIGN = "isSign";

    /**
     * 是否自动生成
     */
    public static final String SP_KEY_USERINFO_IS_AUTO_GENERATE = "isAutoGenerate";


    /**
     * 当前是否为活跃用户
     */
    public static final String SP_KEY_USERINFO_IS_ACTIVE = "userIsActive";

    /**
     * 当前正在学习书籍Id
     */
    public static final String SP_KEY_USERINFO_BOOK_ID = "userBookId";
    /**
     * The book name, id, resource URL and the two counts are written together by
     * UserSPTool.saveUserBookInfo and removed together by resetUserBookInfo, so a new book key
     * added here has to be added to both.
     */
    public static final String SP_KEY_USERINFO_BOOK_NAME = "userBookName";
    public static final String SP_KEY_USERINFO_BOOK_RES = "userBookRes";
    /**
     * PASSED_COUNT and PASSES_COUNT differ by a single letter in both the constant name and the
     * key string; both hold ints filled from BookInfo's getPassedCount and getPassesCount.
     */
    public static final String SP_KEY_USERINFO_PASSED_COUNT = "userBookPassedCount";
    public static final String SP_KEY_USERINFO_PASSES_COUNT = "userBookPassesCount";
    /**
     * 用户登录的token
     */
    public static final String SP_KEY_USERINFO_TOKEN = "token";

    /**
     * 用户位置信息
     */
    public static final String SP_KEY_USERINFO_LONGITUDE = "userLocationLongitude";
    /**
     * The location keys hold decimal text, not numbers, because UserSPTool stores latitude and
     * longitude as strings and parses them back.
     */
    public static final String SP_KEY_USERINFO_LATITUDE = "userLocationLatitude";

}
