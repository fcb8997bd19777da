package com.lantevio.refactor.data.model.bean

/**
 * 坚持打卡: the days of the current month the student clocked in.
 */
data class ClockIn(val clockInList: List<ClockInDay>) {

    /** formatDate: the day of the month. */
    data class ClockInDay(val formatDate: Int)
}
