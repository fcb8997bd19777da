/*
 * Holds one four-option quiz question and works out which option letter holds the correct answer.
 */
package com.lantevio.refactor.data.model.bean

import android.text.TextUtils

/**
 * @Description: PK题卡
 */

data class PKQuestion(
        val aAnswer: String,
        val bAnswer: String,
        val cAnswer: String,
        val dAnswer: String,
        val subjectType: Int, // 为1时答案取释义，否则取单词
        val wordCode: String,
        val wordExplain: String,
        val wordId: Long,
        val textbookId: Long,
        val levelCode: String,
        var isRandomWrong: Boolean = false // 是否是随机错题
) {
    fun getAnswerOption(): String {
        val sequence = if (subjectType == 1) wordExplain else wordCode
        // Checks the options in order from A to D, so if two options equal the correct text, the
        // earlier letter wins. If none match, it returns an empty string.
        return when {
            TextUtils.equals(sequence, aAnswer) -> "A"
            TextUtils.equals(sequence, bAnswer) -> "B"
            TextUtils.equals(sequence, cAnswer) -> "C"
            TextUtils.equals(sequence, dAnswer) -> "D"
            else -> ""
        }
    }
}
