/*
 * Holds a non-null Double average and Int count for a subject.
 */
package com.lantevio.refactor.data.model.request

data class SubjectData(
    val subjectAvg: Double,
    val subjectCount: Int
)
