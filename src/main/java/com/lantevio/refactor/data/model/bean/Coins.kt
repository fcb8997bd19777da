package com.lantevio.refactor.data.model.bean

/**
 * 金币记录 (one page).
 */
data class Coins(val list: ArrayList<CoinsRecord>)
