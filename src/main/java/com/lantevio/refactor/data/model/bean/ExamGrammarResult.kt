package com.lantevio.refactor.data.model.bean

/**
 * Holds one submitted grammar exam; the id strings and the question lists are nullable, so both
 * may be absent together or separately.
 */
data class ExamGrammarResult(
    val accuracy: Double,//正确率
    val classId: Int,//班级Id
    val comeInTime: Long,
    val commitExamTime: Long,//提交试卷时间
    val correctPracticePassIds: String?,//正确的语法题ID
    val correctPracticePassList: List<GrammarQuestion>?,//正确的语法题
    val errorPracticePassIds: String?,//错误的语法题ID
    val errorPracticePassList: List<GrammarQuestion>?,//错误的语法题
    val examId: Int,//试卷ID
    val examRecordId: Int,// 试卷记录ID
    val isSystemCommit: Int,//是否系统提交
    val schoolId: Int,//学校ID
    val score: Int,
    val studentId: Int,
    val useTime: Int//试卷填写耗时
)
