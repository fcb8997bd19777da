/*
 * Holds one level group's codes, name, optional video and two integer ids, and implements
 * Parcelable by hand so it can be written to a Parcel and rebuilt from one.
 */
package com.lantevio.refactor.data.model.bean

import android.os.Parcel
import android.os.Parcelable

data class LevelGroup(
    val courseCode: String = "",

    val groupCode: String = "",

    val groupName: String = "",

    var groupVideo: String? = "",

    val levelCode: String = "",

    val levelgroupId: Int,

    val textbookId: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match the read order in createFromParcel; reordering either side shifts
     * every later value into the wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(courseCode)
        parcel.writeString(groupCode)
        parcel.writeString(groupName)
        parcel.writeString(groupVideo)
        parcel.writeString(levelCode)
        parcel.writeInt(levelgroupId)
        parcel.writeInt(textbookId)
    }

    companion object CREATOR : Parcelable.Creator<LevelGroup> {
        /**
         * Reads back in the writeToParcel order; the non-null assertions throw if one of those
         * strings comes back null, and only groupVideo may be null.
         */
        override fun createFromParcel(parcel: Parcel): LevelGroup {
            return LevelGroup(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<LevelGroup?> {
            return arrayOfNulls(size)
        }
    }
}
