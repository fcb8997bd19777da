/*
 * Passes a school's details and its optional address list between Android components through a
 * Parcel. writeToParcel writes each field in constructor order, and the CREATOR companion reads
 * them back in that same order. The address list goes out as a presence flag, then its size, then
 * each item written by AddressDetail itself.
 */
package com.lantevio.refactor.data.model.bean

import android.os.Parcel
import android.os.Parcelable

data class School(
    val addressDetail: String?,
    val endTime: String,
    val isOnLine: Int,
    val province: String?,
    val city: String?,
    val area: String?,
    val schoolId: Int,
    val schoolName: String,
    val isEnableWifi: Int = 0,
    val isAreaLimit: Int,
    val addressDetailList: ArrayList<AddressDetail>? = ArrayList()) : Parcelable {

    /**
     * Any field added, removed or reordered here must be mirrored in createFromParcel, because
     * Parcel values carry no names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(addressDetail)
        parcel.writeString(endTime)
        parcel.writeInt(isOnLine)
        parcel.writeString(province)
        parcel.writeString(city)
        parcel.writeString(area)
        parcel.writeInt(schoolId)
        parcel.writeString(schoolName)
        parcel.writeInt(isEnableWifi)
        parcel.writeInt(isAreaLimit)
        // presence flag, then size and items
        if (addressDetailList != null) {
            // Example: a list of two entries writes 1, 2, then the two items; an empty list writes
            // 1, 0 and is read back as empty, not null.
            parcel.writeInt(1)
            parcel.writeInt(addressDetailList.size)
            for (addressDetail in addressDetailList) {
                addressDetail.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<School> {
        /**
         * endTime and schoolName are read with !!, so a Parcel holding null in either slot throws
         * NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): School {
            return School(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() != 0) {
                    arrayListOf<AddressDetail>().apply {
                        // Reads the count that writeToParcel wrote, then consumes that many items
                        // so later reads stay aligned.
                        var len = parcel.readInt()
                        while (len != 0) {
                            this.add(AddressDetail.createFromParcel(parcel))
                            len--
                        }
                    }
                } else {
                    null
                }
            )
        }

        override fun newArray(size: Int): Array<School?> {
            return arrayOfNulls(size)
        }
    }


}
