/*
 * Keeps daily study counters in SharedPreferences through ShareTool, each with a static in-memory
 * copy: accumulated study time, words learned, and the last pass time for each pass type.
 * initStudyInfo should run first each session; on a new day it zeros the stored values. The add
 * methods change only the in-memory value, the commit methods write it, and the save methods set
 * and write in one step.
 */
package com.jalvavik.youcan.utils.tools;

import android.content.SharedPreferences;

import com.jalvavik.youcan.utils.all.StaticMethod;

/**
 * 每日学习情况的信息
 */
public class CountTool {
    /**
     * Start timestamp for measuring time on screen; this class never reads it.
     */
    public static long startTime = 0;//开始学习的值，用于之后计算应用界面停留时间
    public static long studyTime = 0;//单词停留时间

    private static final String USER_TODAY_USE = "user_use_save";//用户是否使用过的标记
    private static final String USER_TIME_COUNT = "user_time_count";//单词停留时间
    private static final String USER_WORD_COUNT = "user_word_count";//今日的单词学习数量
    private static final String USER_LAST_PASS_TIME = "user_last_pass_time";//上次通关的时间
    private static long lastPassTime = 0;
    private static long timeCount = 0;
    private static int wordCount = 0;

    /**
     * 从0清除相应信息,如果是新的一天
     */
    public static void initStudyInfo() {
        String time = StaticMethod.formatTime(System.currentTimeMillis(), "yyyy-MM-dd");
        String useString = ShareTool.getText(USER_TODAY_USE);
        // The stored date equals today's, so the counters were already reset today.
        if (time.equals(useString)) return;
        ShareTool.saveText(USER_TODAY_USE, time);

        // Only pass types 0x00 and 0x02 are reset.
        saveLastPassTime(0, 0x00);
        saveLastPassTime(0, 0x02);

        saveStudyTime(0);
        saveWordCount(0);
        // Reloads the word count just saved as 0.
        wordCount = ShareTool.getShared(USER_WORD_COUNT).getInt("word", 0);
    }

    /**
     * 获取用户学习的时间
     *
     * @return long类型
     */
    public static long getStudyTime() {
        // Zero doubles as "not loaded", so the preference is read again whenever the in-memory
        // total is 0.
        if (timeCount == 0) {
            timeCount = ShareTool.getShared(USER_TIME_COUNT).getLong("time", 0);
        }
        return timeCount;
    }

    /**
     * 用户学习时间的添加
     *
     * @param t long类型
     */
    public static void addStudyTime(long t) {
        // In memory only until commitStudyTime; for example adding 3000 and then 2000 gives 5000.
        timeCount += t;
    }

    /**
     * 用户学习时间的保存提交
     */
    public static void commitStudyTime() {
        SharedPreferences.Editor editor = ShareTool.getEditor(USER_TIME_COUNT);
        editor.putLong("time", timeCount);
        // commit writes synchronously, unlike the apply used in saveLastPassTime.
        editor.commit();
    }

    /**
     * 用户学习时间的保存
     *
     * @param t long类型
     */
    public static void saveStudyTime(long t) {
        timeCount = t;
        SharedPreferences.Editor editor = ShareTool.getEditor(USER_TIME_COUNT);
        editor.putLong("time", timeCount);
        editor.commit();
    }

    /**
     * 获取学习单词的数量
     *
     * @return int类型
     */
    public static int getWordCount() {
        // As in getStudyTime, zero means "not loaded" and triggers a read.
        if (wordCount == 0) {
            wordCount = ShareTool.getShared(USER_WORD_COUNT).getInt("word", 0);
        }
        return wordCount;
    }

    /**
     * 增添单词学习数量
     *
     * @param t int类型
     */
    public static void addWordCount(int t) {
        wordCount += t;
    }

    /**
     * 学习单词数量的提交保存
     */
    public static void commitWordCount() {
        SharedPreferences.Editor editor = ShareTool.getEditor(USER_WORD_COUNT);
        editor.putInt("word", wordCount);
        editor.commit();
    }

    /**
     * 保存单词的数量
     *
     * @param t int类型
     */
    public static void saveWordCount(int t) {
        wordCount = t;
        commitWordCount();
    }

    /**
     * 获取上一次通关的时间
     *
     * @param type 通关的类型
     * @return long类型
     */
    public static long getLastPassTime(int type) {
        // The preference name is the prefix with the type appended in decimal, so each type has
        // its own store; the value is read on every call, not cached.
        lastPassTime = ShareTool.getShared(USER_LAST_PASS_TIME + type).getLong("last_pass_time", 0);
        return lastPassTime;
    }

    /**
     * 保存上一次通关的时间
     *
     * @param time 时间
     * @param type 类型
     */
    public static void saveLastPassTime(long time, int type) {
        lastPassTime = time;
        SharedPreferences.Editor editor = ShareTool.getEditor(USER_LAST_PASS_TIME + type);
        editor.putLong("last_pass_time", time);
        // apply writes asynchronously, so a read right afterwards in another process may not see
        // the value yet.
        editor.apply();
    }

}
