/*
 * Value holder for coins, jewels, and a nullable daily study time and rank.
 */
package com.lantevio.refactor.data.model.bean

data class HomeInformationData(
    val coins: Int,
    val dayStudyTime: Long?,
    val dayStudyTimeRank: Int?,
    val jewel: Int
) {
}
