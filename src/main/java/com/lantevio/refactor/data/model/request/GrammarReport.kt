/*
 * Pairs a nullable list of GrammarPassReport entries with a nullable SubjectData summary.
 */
package com.lantevio.refactor.data.model.request

data class GrammarReport(
    val reports: List<GrammarPassReport>?,
    val subjectData: SubjectData?
)
