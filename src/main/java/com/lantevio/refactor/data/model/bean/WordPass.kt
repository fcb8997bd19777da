/*
 * Carries one level's data for parceling: course and level identifiers, level groups, pass
 * reports, two optional lists of word ids, and counters and timing values. writeToParcel and
 * CREATOR.createFromParcel share one wire format, so the order of fields written in one must match
 * the order read in the other. Each list is written as a count followed by its elements. The
 * nullable id lists also get a leading 1/0 presence flag. hasVideo only reads levelGroupList and
 * does not depend on the parcel code.
 */
package com.lantevio.refactor.data.model.bean

import android.os.Parcel
import android.os.Parcelable
import com.lantevio.refactor.data.NoArg

@NoArg
data class WordPass(val courseCode: String = "",
                    val courseLevelId: Long,
                    val groupNum: Int,
                    val levelCode: String = "",
                    val levelGroupList: MutableList<LevelGroup> = mutableListOf(),
                    val levelName: String = "",
                    val passLevelReports: MutableList<PassLevelReport> = mutableListOf(),
                    val status: Int,//是否拷贝词库  0：走通用流程  1 拷贝词库
                    val textbookId: Long,//拷贝学习词库的时候传的
                    var next: Boolean = false,
                    var selectWordIds: ArrayList<Long>?,//选择未掌握的单词id
                    var noSelectWordIds: ArrayList<Long>?,//未选择未掌握的单词id
                    var jewelNum: Int = 0,
                    var scores: Int = 0,
                    var startTime: Long = 0,
                    var endTime: Long = 0,
                    var useTime: Long = 0) : Parcelable {

    /**
     * Returns true as soon as any group has a non-null, non-empty groupVideo, and false when every
     * group lacks one or levelGroupList is empty.
     */
    fun hasVideo(): Boolean {
        levelGroupList.forEach {
            if (!it.groupVideo.isNullOrEmpty()) {
                return true
            }
        }
        return false
    }

    /**
     * Each write here defines one slot in the format, read back in the same sequence below, so
     * adding, removing or reordering a field means changing both methods together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(courseCode)
        parcel.writeLong(courseLevelId)
        parcel.writeInt(groupNum)
        parcel.writeString(levelCode)
        // The count comes first so the reader knows how many LevelGroup records follow: two groups
        // write the int 2 and then two records.
        parcel.writeInt(levelGroupList.size)
        levelGroupList.forEach {
            // Elements are written through their own writeToParcel rather than writeParcelable, so
            // no class name goes into the parcel, and the reader must call LevelGroup.CREATOR
            // directly.
            it.writeToParcel(parcel, 0)
        }
        parcel.writeString(levelName)
        parcel.writeInt(passLevelReports.size)
        passLevelReports.forEach {
            it.writeToParcel(parcel, 0)
        }
        parcel.writeInt(status)
        parcel.writeLong(textbookId)
        // Parcel has no plain boolean write here, so the flag is stored as the int 1 or 0.
        parcel.writeInt(if(next) 1 else 0)
        // A flag of 1 is followed by the size and the ids, while null writes only 0. For example,
        // [5, 9] becomes 1, 2, 5, 9, and an empty list becomes 1, 0, which keeps it distinct from
        // null.
        if (selectWordIds != null) {
            parcel.writeInt(1)
            parcel.writeInt(selectWordIds!!.size)
            selectWordIds!!.forEach {
                parcel.writeLong(it)
            }
        }else {
            parcel.writeInt(0)
        }
        if (noSelectWordIds != null) {
            parcel.writeInt(1)
            parcel.writeInt(noSelectWordIds!!.size)
            noSelectWordIds!!.forEach {
                parcel.writeLong(it)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(jewelNum)
        parcel.writeInt(scores)
        parcel.writeLong(startTime)
        parcel.writeLong(endTime)
        parcel.writeLong(useTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WordPass> = object : Parcelable.Creator<WordPass> {
            override fun createFromParcel(parcel: Parcel): WordPass {
                val courseCode = parcel.readString()
                val courseLevelId = parcel.readLong()
                val groupNum = parcel.readInt()
                val levelCode = parcel.readString()
                val levelGroupSize = parcel.readInt()
                val levelGroupList = mutableListOf<LevelGroup>()
                (1..levelGroupSize).forEach {
                    val levelGroup = LevelGroup.CREATOR.createFromParcel(parcel)
                    levelGroupList.add(levelGroup)
                }
                val levelName = parcel.readString()
                val passLevelSize = parcel.readInt()
                val passLevelReports = mutableListOf<PassLevelReport>()
                (1..passLevelSize).forEach {
                    val passLevelReport = PassLevelReport.CREATOR.createFromParcel(parcel)
                    passLevelReports.add(passLevelReport)
                }
                val status = parcel.readInt()
                val textbookId = parcel.readLong()
                // Any nonzero int reads as true, which matches the 1/0 written above.
                val next = parcel.readInt() != 0
                var selectWordIds:ArrayList<Long>? = null
                // A flag of 0 leaves the list null, mirroring the writer's null branch.
                if (parcel.readInt() != 0) {
                    val selectWordIdsSize = parcel.readInt()
                    selectWordIds = arrayListOf<Long>()
                    (1..selectWordIdsSize).forEach {
                        val selectWordId = parcel.readLong()
                        selectWordIds!!.add(selectWordId)
                    }
                }
                var noSelectWordIds:ArrayList<Long>? = null
                if (parcel.readInt() != 0) {
                    val noSelectWordIdsSize = parcel.readInt()
                    noSelectWordIds = arrayListOf<Long>()
                    (1..noSelectWordIdsSize).forEach {
                        val noSelectWordId = parcel.readLong()
                        noSelectWordIds!!.add(noSelectWordId)
                    }
                }
                val jewelNum = parcel.readInt()
                val scores = parcel.readInt()
                val startTime = parcel.readLong()
                val endTime = parcel.readLong()
                val useTime = parcel.readLong()
                // The arguments are positional and must follow the constructor's declaration
                // order.
                return WordPass(courseCode, courseLevelId, groupNum, levelCode, levelGroupList, levelName, passLevelReports, status, textbookId, next, selectWordIds, noSelectWordIds, jewelNum, scores, startTime, endTime, useTime)
            }

            override fun newArray(size: Int): Array<WordPass?> {
                return arrayOfNulls(size)
            }
        }
    }
}
