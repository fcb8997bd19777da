/*
 * Value holder for a pass report's jewel total, time totals, and average or best rates, as its
 * field comments label them.
 */
package com.lantevio.refactor.data.model.bean

import com.lantevio.refactor.data.model.request.WordLibrary

import java.util.ArrayList

/**
 * Only wordErrorLibraryList has a default, a new empty ArrayList for each instance, so callers may
 * omit it.
 */
data class MineWordPassReport(
    val wordErrorLibraryList: ArrayList<WordLibrary> = ArrayList(),
    val jewelTotalNum: Int,          //闯关一共获得钻石
    val passLevelAvgRate: Double,    //平均正确率
    val passLevelTotalTime: Int,     //看单词一共使用时间
    val soundAndSpokenAvgRate: Double,//单词一平均准确率
    val soundAndSpokenBestRate: Double, //单词一最好成绩
    val soundAndSpokenTotalTime: Int,   //单词一总进行时间
    val videoTotalTime: Int,//课程视频总时间
    val wordPairRightRatesAvg: Double,  //单词二平均准确率
    val wordPairTotalTime: Int  //单词二课程总时间
) {
}
