/*
 * Formats and parses dates through SimpleDateFormat using pattern strings held on this singleton;
 * every call builds a fresh formatter. Millisecond stamps turn into Date objects or strings and
 * strings turn back into stamps, with extra helpers for mm:ss countdowns, a six-hour elapsed check
 * and a day difference, the last two measured against the current clock.
 */
package com.lantevio.refactor.app.util

import android.text.TextUtils
import android.util.Log

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DatetimeUtil {
    var DATE_PATTERN_DD = "yyyy-MM-dd"//天
        private set

    var DATE_PATTERN = "yyyy-MM"//月
        private set

    var DATE_PATTERN_DAY = "dd"//天
        private set

    var DATE_PATTERN_SS = "yyyy-MM-dd HH:mm:ss"//秒
    var DATE_PATTERN_MM = "yyyy-MM-dd HH:mm"//分
    var DATE_PATTERN_CHINESE = "MM月dd日 HH:mm"//时间转中文

    var DATE_PATTERN_HH_MM = "HH:mm"//时

    /**
     * 获取当前时间
     */
    fun getNow(): Date {
        return Date(Date().time)
    }

    fun getNows(): String {
        return formatDate(getNow(), DATE_PATTERN_SS)
    }

    fun formatDate(date: Date?, formatStyle: String): String {
        var strDate = ""
        if (date != null) {
            // Uses the default locale; a null date returns an empty string.
            val sdf = SimpleDateFormat(formatStyle)
            strDate = sdf.format(date)
        }
        return strDate
    }

    fun formatDate(date: Long, formatStyle: String): String {
        val sdf = SimpleDateFormat(formatStyle)
        return sdf.format(Date(date))
    }

    fun formatDate(date: Long): String {
        val sdf = SimpleDateFormat(DATE_PATTERN_SS)
        return sdf.format(Date(date))
    }

    fun formatDateOnDay(date: Long): String {
        val sdf = SimpleDateFormat(DATE_PATTERN_DD)
        return sdf.format(Date(date))
    }

    fun formatDate(start: Long, end: Long): String {
        // Only the time of end is printed, so a range gives text like "03月05日 14:00 - 15:30".
        return SimpleDateFormat(DATE_PATTERN_CHINESE).format(Date(start)) + " - " + SimpleDateFormat(DATE_PATTERN_HH_MM).format(Date(end))
    }

    /**
     * 将时间字符串转时间戳
     */
    fun dateToStamp(s: String): Long {
        if (!TextUtils.isEmpty(s)) {
            // Text must match yyyy-MM-dd HH:mm:ss or parse throws; empty text returns 0.
            val date = SimpleDateFormat(DATE_PATTERN_SS, Locale.CHINA).parse(s)
            return date.time
        } else {
            return 0
        }
    }

    /**
     * 将时间字符串转时间戳
     */
    private fun dateToStamp(string: String, pattern: String): Long {
        if (!TextUtils.isEmpty(string)) {
            val date = SimpleDateFormat(pattern, Locale.CHINA).parse(string)
            return date.time
        } else {
            return 0
        }
    }

    /**
     * 将时间戳转时间
     */
    fun stampToDate(s: String): Date {
        // Non-numeric text makes toLong throw NumberFormatException.
        val dateStamp = s.toLong()
        return Date(dateStamp)
    }

    fun stampToDate(s: Long): Date {
        return Date(s)
    }

    fun isInDay(a: Long, dateStr: String): Boolean {
        // Compares only the two-digit day of month, so the 5th of any month matches "05".
        return formatDate(a, DATE_PATTERN_DAY) == dateStr
    }

    fun minuteCountdown(s: Long): String {
        val min = s / 60
        // Example: 125 seconds gives min 2 and seconds 5, so the result is "02:05"; 6000 gives
        // "100:00", since padding only adds a leading zero below 10.
        var minS = kotlin.math.floor(min.toDouble()).toInt().toString()
        var secondS = (s % 60).toString()
        if (minS.length < 2) {
            minS = "0$minS"
        }
        if (secondS.length < 2) {
            secondS = "0$secondS"
        }
        return "$minS:$secondS"
    }

    fun within6Hour(time: Long):Boolean {
        if (time == 0L) return true//为0时默认返回true
        // Integer division truncates, so 5h59m elapsed counts as 5 hours and still returns true; a
        // future time gives a negative count and also returns true.
        val exceedHours = (System.currentTimeMillis() - time) / (1000 * 60 * 60)// 计算间隔小时数
        Log.i("noodles-homebanner","exceed12Hour--->$exceedHours")
        return !(exceedHours >= 6)
    }

    /**
     * 得到与当前日期相差的天数
     */
    fun getBetweenDay(day: String?): Int {
        if(day.isNullOrEmpty()) return 0
        val dateStamp = dateToStamp(day, DATE_PATTERN_DD)
        val result = dateStamp - System.currentTimeMillis()
        // Truncates toward zero, then adds 1: with a target two days ahead at midnight and the
        // time now at noon, 36h gives 1 + 1 = 2.
        return ((result / (1000 * 60 * 60 * 24)).toInt() + 1)
    }
}
