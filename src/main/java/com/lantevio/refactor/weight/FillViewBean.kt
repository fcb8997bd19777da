/*
 * Holds one grid cell: its shown character and whether it is a blank.
 */
package com.lantevio.refactor.weight

data class FillViewBean(
    var text: String,
    val blank: Boolean
)
