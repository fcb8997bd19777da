/*
 * Carries one grammar course result record across Android components by flattening it into a
 * Parcel and rebuilding it from one. writeToParcel and the Parcel constructor must handle the
 * seventeen fields in exactly the same order and with the same types, because a Parcel stores no
 * field names. Reordering or retyping one side without the other shifts every later read. The
 * CREATOR companion is how the framework reaches the Parcel constructor.
 */
package com.lantevio.refactor.data.model.bean

import android.os.Parcel
import android.os.Parcelable

data class GrammarCourseReportData(
    val accuracy: Double,
    val coins: Int,
    val correctPracticeIds: String?,
    val courseId: Int,
    val courseLevelId: Int,
    val errorPracticeIds: String?,
    val grammarPassId: Int,
    val isPass: Int,
    val jewelDifferenceNum: Int,
    val jewelNum: Int,
    val noDonePracticeIds: String?,
    val passBeginTime: Long,
    val passUseTime: Int,
    val practiceCorrectCount: Int?,
    val practiceErrorCount: Int?,
    val studentId: Int,
    val textBookId: Int
):Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them. Each of the two nullable counts is
     * preceded by an int flag, so its if-expression first consumes that flag and reads the value
     * only when the flag is non-zero.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readInt(),
        if (parcel.readInt() != 0) {
            parcel.readInt()
        } else null,
        if (parcel.readInt() != 0) {
            parcel.readInt()
        } else null,
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(accuracy)
        parcel.writeInt(coins)
        parcel.writeString(correctPracticeIds)
        parcel.writeInt(courseId)
        parcel.writeInt(courseLevelId)
        parcel.writeString(errorPracticeIds)
        parcel.writeInt(grammarPassId)
        parcel.writeInt(isPass)
        parcel.writeInt(jewelDifferenceNum)
        parcel.writeInt(jewelNum)
        parcel.writeString(noDonePracticeIds)
        parcel.writeLong(passBeginTime)
        parcel.writeInt(passUseTime)
        // A nullable Int is written as a presence flag: 1 followed by the value, or a lone 0 for
        // null. For example, a count of 5 writes 1 then 5, while null writes just 0.
        if (practiceCorrectCount!=null){
            parcel.writeInt(1)
            parcel.writeInt(practiceCorrectCount)
        }else{
            parcel.writeInt(0)
        }
        if (practiceErrorCount!=null){
            parcel.writeInt(1)
            parcel.writeInt(practiceErrorCount)
        }else{
            parcel.writeInt(0)
        }
        parcel.writeInt(studentId)
        parcel.writeInt(textBookId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GrammarCourseReportData> {
        override fun createFromParcel(parcel: Parcel): GrammarCourseReportData {
            return GrammarCourseReportData(parcel)
        }

        override fun newArray(size: Int): Array<GrammarCourseReportData?> {
            return arrayOfNulls(size)
        }
    }
}
