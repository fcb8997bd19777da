/*
 * Holds one PK match record with each side's accuracy, coin count, correct and wrong word ID
 * lists, result and score, and makes it Parcelable so it can be passed in an Intent or Bundle.
 * writeToParcel writes all 26 fields in constructor order, and Creator.createFromParcel reads them
 * back in exactly that order, so the two must always change together. The companion exposes a
 * Creator instance as CREATOR, the field name the Android framework looks up.
 */
package com.lantevio.refactor.data.model.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * PK - 查询PK记录列表
 *
 * <param name="pkType">对战类型</param>
 * <param name="beginTime">对战开始时间</param>
 * <param name="fromStudentId">发起人学生Id</param>
 * <param name="fromStudentName">发起人</param>
 * <param name="fromHeadPhoto">发起人头像</param>
 * <param name="robotId">客服学生Id</param>
 * <param name="robotName">客服（系统账号昵称）</param>
 * <param name="robotPhoto">客服（系统账号头像）</param>
 * <param name="textBookId">英语教材版本ID</param>
 * <param name="fromAccuracy">发起人正确率</param>
 * <param name="toAccuracy">对战人正确率</param>
 * <param name="useTime">用时时长</param>
 * <param name="fromCoinsCount">发起人对战结束答对题数</param>
 * <param name="fromErrorWordIds">发起人答错题ID</param>
 * <param name="fromCorrectWordIds">发起人答对题ID</param>
 * <param name="toCoinsCount">对战人答对题数</param>
 * <param name="toErrorWordIds">对战人答错题ID</param>
 * <param name="toCorrectWordIds">对战人答对题ID</param>
 * <param name="fromWinOrLose">发起人输赢</param>
 * <param name="fromScore">发起人对战获得币数量</param>
 * <param name="toStudentId">对战人学生Id</param>
 * <param name="toStudentName">对战人</param>
 * <param name="toHeadPhoto">对战人头像</param>
 * <param name="toWinOrLose">对战人输赢</param>
 * <param name="toScore">对战人对战获得币数量</param>
 * <param name="pkId">对战Id</param>
 */

data class PkRecord(
    val beginTime: String,
    val fromAccuracy: Double,
    val fromCoinsCount: Int,
    val fromCorrectWordIds: String,
    val fromErrorWordIds: String,
    val fromHeadPhoto: String,
    val fromScore: Int,
    val fromStudentId: Int,
    val fromStudentName: String,
    val fromWinOrLose: Int,
    val pkId: Int,
    val pkType: Int,
    val robotId: Int,
    val robotName: String,
    val robotPhoto: String,
    val textBookId: Int,
    val toAccuracy: Double,
    val toCoinsCount: Int,
    val toCorrectWordIds: String,
    val toErrorWordIds: String,
    val toHeadPhoto: String,
    val toScore: Int,
    val toStudentId: Int,
    val toStudentName: String,
    val toWinOrLose: Int,
    val useTime: Int
) : Parcelable {

    /**
     * Parcel stores values with no names or type tags, so adding, removing or reordering a write
     * here without the same change in createFromParcel shifts every later read and mixes up
     * fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(beginTime)
        parcel.writeDouble(fromAccuracy)
        parcel.writeInt(fromCoinsCount)
        parcel.writeString(fromCorrectWordIds)
        parcel.writeString(fromErrorWordIds)
        parcel.writeString(fromHeadPhoto)
        parcel.writeInt(fromScore)
        parcel.writeInt(fromStudentId)
        parcel.writeString(fromStudentName)
        parcel.writeInt(fromWinOrLose)
        parcel.writeInt(pkId)
        parcel.writeInt(pkType)
        parcel.writeInt(robotId)
        parcel.writeString(robotName)
        parcel.writeString(robotPhoto)
        parcel.writeInt(textBookId)
        parcel.writeDouble(toAccuracy)
        parcel.writeInt(toCoinsCount)
        parcel.writeString(toCorrectWordIds)
        parcel.writeString(toErrorWordIds)
        parcel.writeString(toHeadPhoto)
        parcel.writeInt(toScore)
        parcel.writeInt(toStudentId)
        parcel.writeString(toStudentName)
        parcel.writeInt(toWinOrLose)
        parcel.writeInt(useTime)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Rebuilds records from a parcel. The framework reaches it only through CREATOR.
     */
    class Creator : Parcelable.Creator<PkRecord> {
        override fun createFromParcel(parcel: Parcel): PkRecord {
            // Reads by position to match writeToParcel. For example, the third read is
            // fromCoinsCount and the seventeenth is toAccuracy. Each readString result is forced
            // non-null with !!, so a parcel holding a null string in one of those slots throws
            // NullPointerException.
            return PkRecord(
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        /**
         * Returns an array of the requested size with every slot null, for the framework to fill.
         */
        override fun newArray(size: Int): Array<PkRecord?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PkRecord> = Creator()
    }
}
