/*
 * Holds three Double totals for PK results: draw, fail and win.
 */
package com.lantevio.refactor.data.model.bean

data class PkRecordTotal(val draw: Double, val fail: Double, val win: Double)
