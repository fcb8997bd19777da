/*
 * Holds one school class record as immutable values, with equality, hashing and copying generated
 * from its eleven constructor properties.
 */
package com.lantevio.refactor.data.model.bean

data class SchoolClass(
    val classId: Int,
    val classLeaderId: Int,
    val classLeaderName: String,
    val classLevel: String,
    val className: String,
    val classPersonNum: Int,
    val note: String,
    val reviewTextBookId: Int,
    val reviewWordNum: Int,
    val schoolId: Int,
    val status: Int
)
