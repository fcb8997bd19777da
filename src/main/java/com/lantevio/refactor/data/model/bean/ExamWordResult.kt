/*
 * Holds one student's result for a word exam: ids, timestamps, score and accuracy, plus correct
 * and wrong words both as id strings and as nullable word lists.
 */
package com.lantevio.refactor.data.model.bean

data class ExamWordResult(
    val accuracy: Double,
    val classId: Int,
    val comeInTime: Long,
    val commitExamTime: Long,
    val correctWordIds: String,
    val correctWordList: List<WordInWord>?,
    val createTime: Long,
    val errorWordIds: String,
    val errorWordList: List<WordInWord>?,
    val examId: Int,
    val examRecordId: Int,
    val isSystemCommit: Int,
    val schoolId: Int,
    val score: Int,
    val studentId: Int,
    val studentName: Any,
    val useTime: Int
)
