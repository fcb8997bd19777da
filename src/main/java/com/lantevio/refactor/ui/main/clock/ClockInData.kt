/*
 * One calendar cell: placeholder flag, clock-in mark and day number.
 */
package com.lantevio.refactor.ui.main.clock

data class ClockInData(val isCurrentMonth: Boolean = true, var isClock: Boolean = false, val dayInMonth: Int = 0, val day: String = "")
