/*
 * Carries nullable badge levels, plus a pkLevelList that defaults to an empty ArrayList.
 */
package com.lantevio.refactor.data.model.bean

import java.util.ArrayList

data class BadgeListData(
    val medalLevel: Int?,
    val firstVictoryLevel: Int?,
    val masterWordLevel: Int?,
    val arenaLevel: Int?,
    val examLevel: Int?,
    val pkLevelList: ArrayList<Int>? = ArrayList(),
)
