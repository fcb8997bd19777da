/*
 * Formats spans and clock times for display with integer division, so every unit below the
 * smallest one shown is truncated. The countdown and clock formats clamp negative spans to zero.
 * The remaining methods convert between milliseconds and local dates using the default time zone,
 * each with its own SimpleDateFormat.
 */
package com.jalvavik.youcan.utils.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time spans and dates as shown in the app. Spans are milliseconds unless the name says seconds.
 */
public class DateTool {

    /**
     * Used by getTimeStamp when the format is null.
     */
    private static final String DEFAULT_STAMP_FORMAT = "yyyyMMdd HH:mm:ss";

    /** Milliseconds to whole minutes, as the screens show them (for example 90000 gives 1). */
    public static long msToMinutes(long ms) {
        return ms / 60000;
    }

    /** Milliseconds as hours and minutes, for example "1小时5分钟" or "5分钟". */
    public static String getStudyTimeForMs(long ms) {
        // Seconds are dropped: 3,930,000 ms is 65 minutes, which splits into 1 hour and 5 minutes.
        long minutes = ms / 60000;
        long hours = minutes / 60;
        minutes = minutes % 60;
        // Under an hour the hours part is left out, and zero gives "0分钟".
        return hours > 0 ? hours + "小时" + minutes + "分钟" : minutes + "分钟";
    }

    /** Same as getStudyTimeForMs. */
    public static String getStudyTime(long ms) {
        return getStudyTimeForMs(ms);
    }

    /** Milliseconds as hours, minutes and seconds, for example "1时5分3秒" or "5分3秒". */
    public static String getStudyTimeHasSecondsForMs(long ms) {
        // Milliseconds under a whole second are truncated before formatting.
        return secondToTime(ms / 1000);
    }

    /** Seconds as hours, minutes and seconds, for example "1时5分3秒" or "5分3秒". */
    public static String secondToTime(long second) {
        long hours = second / 3600;
        // Taking second % 3600 first keeps the minutes within the hour: 3903 s gives 1 hour, 5
        // minutes and 3 seconds.
        long minutes = second % 3600 / 60;
        long seconds = second % 60;
        return hours > 0 ? hours + "时" + minutes + "分" + seconds + "秒" : minutes + "分" + seconds + "秒";
    }

    /** Milliseconds as minutes and seconds, see secondToTime. */
    public static String msToTime(long ms) {
        return secondToTime(ms / 1000);
    }

    /** A clock-style span, "HH:mm:ss" or "mm:ss" under an hour. */
    public static String getGameTime(long ms) {
        // A negative span is clamped to zero and shows "00:00".
        long second = Math.max(ms, 0) / 1000;
        long hours = second / 3600;
        long minutes = second % 3600 / 60;
        long seconds = second % 60;
        // %02d pads to two digits; hours above 99 just widen the field.
        return hours > 0 ? String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
    }

    /** A countdown with days, "1天2小时3分4秒". */
    public static String getCountDownTime(long ms) {
        long second = Math.max(ms, 0) / 1000;
        // For example, 93,784,000 ms is 93,784 s, which gives 1 day, 2 hours, 3 minutes and 4
        // seconds.
        long days = second / 86400;
        long hours = second % 86400 / 3600;
        // second % 3600 is enough here because a day is a whole number of hours.
        long minutes = second % 3600 / 60;
        long seconds = second % 60;
        return days + "天" + hours + "小时" + minutes + "分" + seconds + "秒";
    }

    /** A countdown without days (all hours counted) to the time (ms since the epoch), "26小时3分4秒". */
    public static String getCountDownTimeNoDay(long timestamp) {
        // A time already past is clamped to zero and gives "0小时0分0秒".
        long second = Math.max(timestamp - System.currentTimeMillis(), 0) / 1000;
        long hours = second / 3600;
        long minutes = second % 3600 / 60;
        long seconds = second % 60;
        return hours + "小时" + minutes + "分" + seconds + "秒";
    }

    /** A message time: "HH:mm" today, "MM-dd HH:mm" this year, else "yyyy-MM-dd". */
    public static String getMessageTime(long timestamp) {
        // The year is compared first, so the same day of the year in another year still shows the
        // full date.
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timestamp);
        String pattern;
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy-MM-dd";
        } else if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "MM-dd HH:mm";
        } else {
            pattern = "HH:mm";
        }
        // A fresh SimpleDateFormat on each call, so no instance of that non-thread-safe class is
        // shared.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(timestamp));
    }

    /** A date and time, "yyyy-MM-dd HH:mm". */
    public static String getTimeStr(long timestamp) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(timestamp));
    }

    /**
     * Parses time with format (null: "yyyyMMdd HH:mm:ss") into milliseconds; 0 when it does not
     * parse.
     */
    public static long getTimeStamp(String time, String format) {
        try {
            // time must not be null, since only ParseException is caught. SimpleDateFormat is
            // lenient by default, so out-of-range fields roll over, and text after a parsed prefix
            // is ignored.
            Date date = new SimpleDateFormat(format == null ? DEFAULT_STAMP_FORMAT : format, Locale.CHINA).parse(time);
            // 0 also stands for the epoch itself, so callers cannot tell it apart from a failed
            // parse.
            return date == null ? 0 : date.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** Whether the "yyyyMMdd" date is today. */
    public static boolean isNow(String date) {
        // Compares formatted strings, so date must be exactly eight digits; any other form gives
        // false.
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()).equals(date);
    }

    /** Today from 00:00:00.000 to 23:59:59.999. */
    public static TimeRange getTodayStartAndEndTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long start = calendar.getTimeInMillis();
        // Adding one calendar day and subtracting 1 ms gives the day's last millisecond, even on
        // days that are not 24 hours long.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return new TimeRange(start, calendar.getTimeInMillis() - 1);
    }

    /**
     * Inclusive bounds, in milliseconds since the epoch.
     */
    public static class TimeRange {
        private final long startTime;
        private final long endTime;

        TimeRange(long startTime, long endTime) {
            this.startTime = startTime;
            this.endTime = endTime;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }
    }
}
