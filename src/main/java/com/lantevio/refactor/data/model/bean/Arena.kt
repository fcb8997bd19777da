/*
 * Holds one arena's settings as a Parcelable value and works out the current user's arena state
 * from the clock. Time strings are turned into millisecond stamps by DatetimeUtil.dateToStamp and
 * compared with System.currentTimeMillis. A cached challenge report from MMKVUtil separates the
 * two started states. The Parcel constructor and writeToParcel must handle fields in the same
 * order, and each nullable number is preceded by a 1 or 0 presence flag.
 */
package com.lantevio.refactor.data.model.bean

import android.os.Parcel
import android.os.Parcelable

import com.lantevio.refactor.app.util.DatetimeUtil
import com.lantevio.refactor.app.util.MMKVUtil

data class Arena(
    val arenaId: Int,
    val comeInArenaEndTime: String = "",
    val endArenaTime: String = "",
    val arenaName: String = "",
    val schoolName: String = "",
    val beginArenaTime: String,
    val courseCodes: String,
    val offlineReward13: String,
    val offlineReward410: String,
    val questionType: String,
    val rewardType: Int,
    val status: Int,
    val textBookId: Int,
    val useArenaTime: Int,
    val wordsNum: Int? = -1,
    val resourceFileUrl: String? = "",
    val arenaStudentId: Long?  = -1
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. The string reads use a non-null
     * assertion, so a null string there throws, while resourceFileUrl may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readLong() else null
    )

    fun getArenaForMe(): Int {
        /**
         *  0：竞技入口未开启
         *  2：竞技已结束
         *  11：竞技入口开启，开始倒计时
         *  12：竞技入口开启，开始进入
         *  13：竞技开始，但是我未参加
         *  14：竞技开始，我已参加
         */
        return when {
            // The checks run in this order, so an ended arena reports 2 before anything else; for
            // example, a time past comeInArenaEndTime but before endArenaTime gives 11 without the
            // start time being tested.
            isEnd() -> {
                2
            }
            isComeInEnd() -> {
                11
            }
            isStart() -> {
                // A missing id or the default -1 gives 12.
                if (arenaStudentId == null || arenaStudentId == -1L) {
                    12
                } else {
                    // A stored challenge report for this arenaId gives 14, otherwise 13.
                    if (MMKVUtil.getChallengeReportData(arenaId) != null) {
                        14
                    } else {
                        13
                    }
                }
            }
            else -> {
                0
            }
        }
    }

    /**
     * 报名结束
     * @return Boolean
     */
    private fun isComeInEnd(): Boolean {
        return System.currentTimeMillis() > DatetimeUtil.dateToStamp(comeInArenaEndTime)
    }

    /**
     * 竞技结束
     * @return Boolean
     */
    private fun isEnd(): Boolean {
        return System.currentTimeMillis() > getEndTime()
    }

    /**
     * 竞技开始
     * @return Boolean
     */
    private fun isStart(): Boolean {
        return System.currentTimeMillis() > DatetimeUtil.dateToStamp(beginArenaTime)
    }

    fun getEndTime(): Long {
        return DatetimeUtil.dateToStamp(endArenaTime)
    }

    fun getBeginTime(): Long {
        return DatetimeUtil.dateToStamp(beginArenaTime)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(arenaId)
        parcel.writeString(comeInArenaEndTime)
        parcel.writeString(endArenaTime)
        parcel.writeString(arenaName)
        parcel.writeString(schoolName)
        parcel.writeString(beginArenaTime)
        parcel.writeString(courseCodes)
        parcel.writeString(offlineReward13)
        parcel.writeString(offlineReward410)
        parcel.writeString(questionType)
        parcel.writeInt(rewardType)
        parcel.writeInt(status)
        parcel.writeInt(textBookId)
        parcel.writeInt(useArenaTime)
        // Writes a 1 flag and then the value, or only a 0, so the reader knows whether a number
        // follows; a null wordsNum comes back as null, not -1.
        if (wordsNum != null) {
            parcel.writeInt(1)
            parcel.writeInt(wordsNum)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(resourceFileUrl)
        if (arenaStudentId != null) {
            parcel.writeInt(1)
            parcel.writeLong(arenaStudentId)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android finds the static Parcelable.Creator field it needs to rebuild
     * an Arena from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Arena> {
        override fun createFromParcel(parcel: Parcel): Arena {
            return Arena(parcel)
        }

        override fun newArray(size: Int): Array<Arena?> {
            return arrayOfNulls(size)
        }
    }
}
