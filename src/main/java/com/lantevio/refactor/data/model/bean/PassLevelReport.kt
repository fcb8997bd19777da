/*
 * Holds the jewel count and pass flag of a level result and parcels them as two ints, jewelNum
 * first.
 */
package com.lantevio.refactor.data.model.bean

import android.os.Parcel
import android.os.Parcelable

data class PassLevelReport(
    val jewelNum: Int,
    val pass: Boolean
) : Parcelable {

    companion object CREATOR : android.os.Parcelable.Creator<com.lantevio.refactor.data.model.bean.PassLevelReport> {
        override fun createFromParcel(parcel: Parcel): com.lantevio.refactor.data.model.bean.PassLevelReport {
            // Reads jewelNum and then the flag in write order; any non-zero flag reads back as
            // true, so the 1 written for a pass gives true.
            return com.lantevio.refactor.data.model.bean.PassLevelReport(
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<com.lantevio.refactor.data.model.bean.PassLevelReport?> {
            return kotlin.arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(jewelNum)
        // Written as 1 or 0 because createFromParcel reads an Int for this flag.
        parcel.writeInt(if (pass) 1 else 0)
    }
}
