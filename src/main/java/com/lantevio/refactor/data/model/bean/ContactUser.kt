/*
 * ContactUser holds one contact's fields and can be passed between Android components through a
 * Parcel. writeToParcel and CREATOR.createFromParcel must handle the same fields in the same
 * order, and each nullable number is preceded by a presence flag.
 */
package com.lantevio.refactor.data.model.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Omitted fields default to -1, an empty string or 0L. Only studentId has no default and must
 * always be given.
 */
data class ContactUser(
    val classId: Int? = -1,
    val coins: Int? = -1,
    val headPhoto: String? = "",
    val isOnLine: Int? = -1,
    val isTeacher: Int? = -1,
    val jewel: Int? = -1,
    val schoolId: Int? = -1,
    val studentId: Int,
    val studentName: String? = "",
    val studentPhone: String? = "",
    val yesterdayStudyTime: Long? = 0L
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactUser> = object : Parcelable.Creator<ContactUser> {
            override fun createFromParcel(parcel: Parcel): ContactUser {
                // Arguments are read by position in writeToParcel's order. A flag of 0 gives null;
                // any other flag reads the value. For example, classId 5 is written as 1,5 and
                // read back as 5.
                return ContactUser(
                    parcel.readInt().let { if (it != 0) parcel.readInt() else null },
                    parcel.readInt().let { if (it != 0) parcel.readInt() else null },
                    parcel.readString(),
                    parcel.readInt().let { if (it != 0) parcel.readInt() else null },
                    parcel.readInt().let { if (it != 0) parcel.readInt() else null },
                    parcel.readInt().let { if (it != 0) parcel.readInt() else null },
                    parcel.readInt().let { if (it != 0) parcel.readInt() else null },
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().let { if (it != 0) parcel.readLong() else null }
                )
            }

            override fun newArray(size: Int): Array<ContactUser?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            classId?.run { writeInt(1); writeInt(this) } ?: writeInt(0)
            coins?.run { writeInt(1); writeInt(this) } ?: writeInt(0)
            // Strings get no flag because writeString stores null itself and readString returns
            // it.
            writeString(headPhoto)
            isOnLine?.run { writeInt(1); writeInt(this) } ?: writeInt(0)
            isTeacher?.run { writeInt(1); writeInt(this) } ?: writeInt(0)
            jewel?.run { writeInt(1); writeInt(this) } ?: writeInt(0)
            schoolId?.run { writeInt(1); writeInt(this) } ?: writeInt(0)
            // studentId is non-null, so it is written without a flag, matching the bare readInt on
            // the reading side.
            writeInt(studentId)
            writeString(studentName)
            writeString(studentPhone)
            // The flag is an Int and the value is a Long, matching readInt then readLong.
            yesterdayStudyTime?.run { writeInt(1); writeLong(this) } ?: writeInt(0)
        }
    }
}
