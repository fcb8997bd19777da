package com.lantevio.refactor.data.model.bean

/**
 * One coin record: coinsType 0 = earned, otherwise spent.
 */
data class CoinsRecord(
    val coinsDesc: String,
    val createTime: Long,
    val coinsType: Int,
    val coinsNum: Int
)
