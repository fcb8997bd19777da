package com.lantevio.refactor.data.model.bean

/**
 * Each entry ties one word, by wordId and wordCode, to one exam.
 */
data class ExamWord(
    val examId: Int,//试卷Id
    val examWordId: Int,//表id
    val questionType: Int,// 单词试题题型
    val wordCode: String,//单词code
    val wordExplain: String,//单词解释
    val wordId: Long,//试卷单词id
    val levelCode: String
)
