/*
 * Holds one student's arena ranking entry: answer counts, result percentage, time used, and school
 * and student identity.
 */
package com.lantevio.refactor.data.model.bean

data class RankArenaUser (
    val arenaId: Int,
    val arenaStudentId: Int,
    val correctCount: Int,
    val errorCount: Int,
    val headPhoto: String,
    val resultPer: Double,
    val schoolId: Int,
    val schoolName: String,
    val studentId: Int,
    val studentName: String,
    val useTime: Long
)
