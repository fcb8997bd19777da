/*
 * Plain value pairing an arena count with a Double best-result figure.
 */
package com.lantevio.refactor.data.model.bean

data class ArenaReportData(
    val arenaCount: Int,
    val resultPerBest: Double
)
