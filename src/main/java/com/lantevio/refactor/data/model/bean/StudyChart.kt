/*
 * Pairs a day timestamp with a study duration for the home-page chart, and minutes divides the
 * duration by 60000, so 90000 gives 1.5.
 */
package com.lantevio.refactor.data.model.bean

import com.lantevio.refactor.app.util.DatetimeUtil

//用于首页生成学习数据图表
data class StudyChart(val dayTime: Long, val studyTime: Long) {
    override fun toString(): String {
        return "StudyChart(dayTime=$dayTime, studyTime=$studyTime)"
    }

    /**
     * Parses the day-formatted text as an Int, which throws NumberFormatException if the pattern
     * produces non-digit characters.
     */
    val formatDate: Int
        get() = Integer.parseInt(
            DatetimeUtil.formatDate(
                dayTime,
                DatetimeUtil.DATE_PATTERN_DAY
            )
        )

    //返回分钟
    val minutes: Float
        get() = studyTime / 60000f

}
