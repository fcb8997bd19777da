/*
 * Tracks first-use progress and a streak of consecutive days of use in preferences through
 * ShareTool. The first-use value is positive while onboarding runs (the step number) and -1 once
 * endFirstUse has run. For daily use, the last use date and a count of consecutive days are
 * stored; endTodayFirstUse updates both, and isTodayFirstUse compares the stored date with today.
 */
package com.jalvavik.youcan.utils.tools;

import com.jalvavik.youcan.utils.all.StaticMethod;

/**
 * 用户使用的帮助信息
 */
public class NewUserTool {
    private static final String TODAY_SAVE_PATH = "today_use_save";
    private static final String TODAY_COUNT_SAVE_PATH = "today_count_use_save";
    private static final String FIRSTUSE_SAVE_PATH = "first_use_save";

    /**
     * Static copy of the first-use value, with 0 meaning not loaded. endFirstUse and
     * setFirstUseStep do not update it, so isFirstUse answers from the value cached on its first
     * load.
     */
    private static int isFirst = 0;

    /**
     * 结束第一次的信息使用
     */
    public static void endFirstUse() {
        ShareTool.saveInt(FIRSTUSE_SAVE_PATH, -1);
    }

    /**
     * 设置第一次使用过的步骤，保存起来
     *
     * @param n int类型
     */
    public static void setFirstUseStep(int n) {
        ShareTool.saveInt(FIRSTUSE_SAVE_PATH, n);
    }

    /**
     * 是否是第一次使用
     *
     * @return boolean类型
     */
    public static boolean isFirstUse() {
        if (isFirst == 0) {
            isFirst = ShareTool.getInt(FIRSTUSE_SAVE_PATH);
        }
        // A stored 0 becomes 1 and is saved, so the first call starts at step 1 and returns true.
        if (isFirst == 0) {
            isFirst = 1;
            ShareTool.saveInt(FIRSTUSE_SAVE_PATH, isFirst);
        }
        return isFirst > 0;
    }

    /**
     * 结束今天第一次的信息使用
     */
    public static void endTodayFirstUse() {
        long millis = System.currentTimeMillis();
        String time = StaticMethod.formatTime(millis, "yyyy-MM-dd");
        // Yesterday's date, found by subtracting 24 hours in milliseconds.
        String yTime = StaticMethod.formatTime(millis - 24 * 60 * 60 * 1000, "yyyy-MM-dd");
        String useString = ShareTool.getText(TODAY_SAVE_PATH);
        // If the last use was yesterday, the streak grows by one (3 becomes 4). Any other gap, or
        // no stored date, restarts it at 1; a negative stored count is treated as 0.
        if (yTime.equals(useString)) {
            int count = ShareTool.getInt(TODAY_COUNT_SAVE_PATH);
            if (count < 0) count = 0;
            count++;
            ShareTool.saveInt(TODAY_COUNT_SAVE_PATH, count);
        } else {
            ShareTool.saveInt(TODAY_COUNT_SAVE_PATH, 1);
        }
        // Saved after the count, so isTodayFirstUse returns false for the rest of today.
        ShareTool.saveText(TODAY_SAVE_PATH, time);
    }

    /**
     * 是否是今天第一次的相关使用
     *
     * @return boolean类型
     */
    public static boolean isTodayFirstUse() {
        long millis = System.currentTimeMillis();
        String time = StaticMethod.formatTime(millis, "yyyy-MM-dd");
        String useString = ShareTool.getText(TODAY_SAVE_PATH);
        return !time.equals(useString);
    }

    /**
     * 何时最近的一次（上几次）的使用
     *
     * @return int类型
     */
    public static int getTodayLastCount() {
        // The streak as of the last endTodayFirstUse call; it is not checked against today's date.
        return ShareTool.getInt(TODAY_COUNT_SAVE_PATH);
    }
}
