/*
 * Holds one badge and writes it to a Parcel so it can travel in an Intent extra. writeToParcel and
 * Creator must read and write the same four fields in the same order.
 */
package com.lantevio.refactor.ui.home.badge

import android.os.Parcel
import android.os.Parcelable

data class BadgeData(
    val resIcon: Int,
    val strRes: String,
    val strTitle: String,
    val select: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(resIcon)
        parcel.writeString(strRes)
        parcel.writeString(strTitle)
        // Boolean is stored as an int, 1 for true and 0 for false, and any non-zero value reads
        // back as true.
        parcel.writeInt(if (select) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<BadgeData> {
        override fun createFromParcel(parcel: Parcel): BadgeData {
            return BadgeData(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<BadgeData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposes CREATOR as a static Java field.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BadgeData> = Creator()
    }
}
