/*
 * Value holder whose nullable fields default to zero or empty text; only defaultReviewEndTime must
 * always be given.
 */
package com.lantevio.refactor.data.model.bean

data class HomeStudentWordItem(
    val dayStudyTime: Long? = 0,   //今日学习时长
    val dayStudyTimeRank: Int? = 0, //今日学习排名
    val LevelCount: Int? = 0,  //已学习关卡数
    val firstLevelName: String? = "",  //学习进度
    val wordCount: Int? = 0, //已背单词数
    val defaultReviewEndTime: String
) {
}
