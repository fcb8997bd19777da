/*
 * A school address with its coordinates kept as strings and an optional list of WiFi networks,
 * passed between screens as a Parcelable. Parcelling writes the five scalar fields in declaration
 * order and then the list, each WiFi item through its own writeToParcel. createFromParcel reads
 * them back in the same order and rebuilds the list through SchoolAddressWIFI.createFromParcel, so
 * the two sides must stay in step.
 */
package com.lantevio.refactor.data.model.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 学校地址点: position (lat/lng) and the school WiFi networks at that address.
 */
data class AddressDetail(
    val id: Long,
    val schoolId: Long,
    val address: String,
    val lat: String,
    val lng: String,
    val schoolAddressWIFIList: ArrayList<SchoolAddressWIFI>?
) : Parcelable {

    /**
     * Write order must match the read order in createFromParcel; the WiFi list is written as a
     * presence flag, then its size and items.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(schoolId)
        parcel.writeString(address)
        parcel.writeString(lat)
        parcel.writeString(lng)
        // A null list and an empty list stay distinct: null writes only 0, while an empty list
        // writes 1 and size 0, which reads back as an empty ArrayList.
        if (schoolAddressWIFIList != null) {
            parcel.writeInt(1)
            parcel.writeInt(schoolAddressWIFIList.size)
            schoolAddressWIFIList.forEach { it.writeToParcel(parcel, 0) }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddressDetail> {
        override fun createFromParcel(parcel: Parcel): AddressDetail {
            // The three strings are non-null in the class, so the !! on each read only asserts
            // what writeToParcel put there.
            return AddressDetail(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 1) {
                    val size = parcel.readInt()
                    arrayListOf<SchoolAddressWIFI>().apply {
                        repeat(size) { add(SchoolAddressWIFI.createFromParcel(parcel)) }
                    }
                } else {
                    null
                }
            )
        }

        override fun newArray(size: Int): Array<AddressDetail?> {
            return arrayOfNulls(size)
        }
    }
}
