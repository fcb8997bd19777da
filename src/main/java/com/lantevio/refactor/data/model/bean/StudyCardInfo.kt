/*
 * Describes one activated study card with its school, classes and textbooks, as parsed from JSON
 * by Gson. The endTime property is filled from the JSON key activationEndTime. Both list
 * properties are nullable and have empty-list defaults.
 */
package com.lantevio.refactor.data.model.bean

import com.google.gson.annotations.SerializedName

//学习卡带的信息
data class StudyCardInfo(
    val activateCode: String,//激活码
    val cardCode: String,//学习卡id
    val cardErcode: String,//学习卡二维码id
    val cardSchoolId: Int,//卡和学校的关系id
    val cardType: String,//学习卡类型
    val createId: Int,//创建人
    val createTime: String,//创建时间
    @SerializedName("activationEndTime")//1.不同的学习卡在卡的创建表(学校内置)和卡和学校关系表(其他渠道拓展的学校)中得字段名不同（1，2）处理
    val endTime: String?, //到期时间
    val isBind: Int,//是否绑定：0未绑定
    val school: School,//学校
    val schoolClassList: List<SchoolClass>? = ArrayList(),//班级列表
    val status: Int,//状态（1为可用）
    val studyCardId: Int,//关系id
    val textBookList: List<TextBook>? = ArrayList(),//教材
    val updateId: Long,
    val updateTime: String,
    val validityMonth: Int
){
    /**
     * Prints every constructor property in declaration order, and nested school, class and
     * textbook objects print through their own toString.
     */
    override fun toString(): String {
        return "StudyCardInfo(activateCode=$activateCode, cardCode=$cardCode, cardErcode=$cardErcode, cardSchoolId=$cardSchoolId, cardType=$cardType, createId=$createId, createTime=$createTime, endTime=$endTime, isBind=$isBind, school=$school, schoolClassList=$schoolClassList, status=$status, studyCardId=$studyCardId, textBookList=$textBookList, updateId=$updateId, updateTime=$updateTime, validityMonth=$validityMonth)"
    }
}
