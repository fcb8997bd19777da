/*
 * Makes a grammar course level Parcelable by hand. writeToParcel writes the fields in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 * The report list is written as a presence flag, then a size, then each item, so null and empty
 * lists stay distinct.
 */
package com.lantevio.refactor.data.model.bean

import android.os.Parcel
import android.os.Parcelable

import kotlin.jvm.JvmField

data class GrammarCourseData(
    val courseCode: String,
    val courseLevelId: Int,
    val grammarStudentReports: List<GrammarCourseReportData>?,
    val levelCode: String,
    val levelName: String,
    val textbookId: Int,
    val videoURL: String?,
    var next:Boolean,
    var isLast:Boolean = false
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        // Nullable list: presence flag, then size and items
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            ArrayList<GrammarCourseReportData>(size).apply {
                repeat(size) {
                    // Each report is read through its own CREATOR, so GrammarCourseReportData must
                    // read in the order it writes.
                    add(GrammarCourseReportData.CREATOR.createFromParcel(parcel) as GrammarCourseReportData)
                }
            }
        } else null,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,

    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(courseCode)
        parcel.writeInt(courseLevelId)
        // For example, two reports write 1, 2, then both reports, while null writes only 0.
        grammarStudentReports?.let { list ->
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            list.forEach {
                it.writeToParcel(parcel, 0)
            }
        } ?: parcel.writeInt(0)
        parcel.writeString(levelCode)
        parcel.writeString(levelName)
        parcel.writeInt(textbookId)
        parcel.writeString(videoURL)
        // Booleans are written as 1 or 0. The constructor treats any non-zero int as true.
        parcel.writeInt(if (next) 1 else 0)
        parcel.writeInt(if (isLast) 1 else 0)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<GrammarCourseData> {
        override fun createFromParcel(parcel: Parcel): GrammarCourseData =
            GrammarCourseData(parcel)

        override fun newArray(size: Int): Array<GrammarCourseData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GrammarCourseData> = Creator()
    }
}
