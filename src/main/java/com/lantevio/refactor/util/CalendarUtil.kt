/*
 * Answers month-grid questions about the current month from a fresh Calendar per call, in the
 * default time zone and locale.
 */
package com.lantevio.refactor.util

import java.util.Calendar

/**
 * The current month, for month grids.
 */
object CalendarUtil {

    /** Today's day of the month. */
    @JvmStatic
    fun getToday(): Int = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)

    /** Weekday of the 1st of this month, Sunday = 1 to Saturday = 7. */
    @JvmStatic
    fun getMonthStartDiff(): Int {
        val calendar = Calendar.getInstance()
        // E.g. a month whose 1st falls on a Wednesday gives 4.
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        return calendar.get(Calendar.DAY_OF_WEEK)
    }

    /** Number of days in this month. */
    @JvmStatic
    fun getMonthDaysCount(): Int = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH)
}
