/*
 * Holds one companion message with companion and student details, and flattens it into a Parcel
 * field by field in declaration order. CREATOR rebuilds it by reading the same values in the same
 * order.
 */
package com.lantevio.refactor.data.model.bean

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class MsgCompanion(
        val title: String,
        val companionMsg: String,
        val companionId: Int,
        val companionPhone: String,
        val studentHeadPhoto: String,
        val createTime: Long,
        val studentId: Int,
        val studentName: String,
        val studentPhone: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Strings, Ints and the Long createTime are written in constructor order, and the reads in
     * CREATOR depend on this exact sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(companionMsg)
        parcel.writeInt(companionId)
        parcel.writeString(companionPhone)
        parcel.writeString(studentHeadPhoto)
        parcel.writeLong(createTime)
        parcel.writeInt(studentId)
        parcel.writeString(studentName)
        parcel.writeString(studentPhone)
    }


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MsgCompanion> {
            override fun createFromParcel(source: Parcel): MsgCompanion {
                // Each read matches one write above. Swapping two readString calls would silently
                // swap values, and the !! throws if a string read comes back null.
                return MsgCompanion(
                        source.readString()!!,
                        source.readString()!!,
                        source.readInt(),
                        source.readString()!!,
                        source.readString()!!,
                        source.readLong(),
                        source.readInt(),
                        source.readString()!!,
                        source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<MsgCompanion?> {
                return arrayOfNulls(size)
            }
        }
    }
}
