/*
 * Carries one spelling level between Android components by writing its fields to a Parcel in a
 * fixed order and rebuilding it in Creator by reading them back in exactly that order. The report
 * list is written as a count followed by each element, and the optional game result as a 1/0 flag
 * followed by its enum name, so the reader knows how much to read. Any field added or moved in
 * writeToParcel has to be moved the same way in createFromParcel, or every later value is read
 * from the wrong position.
 */
package com.lantevio.refactor.data.model.bean

import android.os.Parcel
import android.os.Parcelable
import com.lantevio.refactor.ui.spell.SpellGameResult

/**
 * [child] id : (int)6741
name : (string)轻松的阅读
level_code : (string)41-1-9
group_num : (int)1
"video_url": (string)"xxx"
spelling_level_reports: [{..},{...}]
next: true：可以点击下一关；false:不能点击下一关
 */
data class SpellingPass(
    val courseLevelId: Int,
    val groupNum: Int,
    val levelCode: String,
    val levelName: String,
    val videoURL: String?,
    val textbookId: Int,
    val spellingLevelReports: ArrayList<SpellingReport>,
    var next: Boolean,
    var numberOfGames: Int = 0,// 本关要玩的小游戏数量
    var gameResult: SpellGameResult?
) : Parcelable {

    /**
     * Only the first report is exposed, and an empty list gives null instead of throwing.
     */
    val spellingLevelReport: SpellingReport?
        get() = if (spellingLevelReports.isNotEmpty()) spellingLevelReports[0] else null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(courseLevelId)
        parcel.writeInt(groupNum)
        parcel.writeString(levelCode)
        parcel.writeString(levelName)
        parcel.writeString(videoURL)
        parcel.writeInt(textbookId)
        parcel.run {
            // The size prefix tells createFromParcel how many elements to read, so three reports
            // are written as 3 followed by three parcelables.
            writeInt(spellingLevelReports.size)
            for (num in spellingLevelReports) {

                writeParcelable(num, flags)
            }
        }
        // The Boolean is stored as 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (next) 1 else 0)
        parcel.writeInt(numberOfGames)
        // A null gameResult writes only the 0 flag, so the reader skips the string read and
        // restores null.
        gameResult?.let {
            parcel.writeInt(1)
            parcel.writeString(gameResult!!.name)
        } ?: parcel.writeInt(0)
    }

    override fun toString(): String {
        return "SpellingPass(levelName='$levelName', spellingLevelReports=$spellingLevelReports)"
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SpellingPass> {
        /**
         * Arguments are read positionally in the constructor's parameter order, which matches the
         * write order above.
         */
        override fun createFromParcel(parcel: Parcel): SpellingPass {
            return SpellingPass(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.run {
                    val size = readInt()
                    ArrayList<SpellingReport>(size).apply {
                        for (i in 0 until size) {

                            add(readParcelable(SpellingPass::class.java.classLoader))
                        }
                    }
                },
                parcel.readInt() != 0,
                parcel.readInt(),
                if (parcel.readInt() != 0) SpellGameResult.valueOf(parcel.readString() ?: "") else null
            )
        }

        override fun newArray(size: Int): Array<SpellingPass?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpellingPass> = Creator()
    }
}
