/*
 * Passes a school address's WiFi network entry through a Parcel, writing its fields in constructor
 * order and reading them back in that order via CREATOR.
 */
package com.lantevio.refactor.data.model.bean

import android.os.Parcel
import android.os.Parcelable

data class SchoolAddressWIFI(
    val schoolAddressWifiId: Long,
    val schoolId: Long,
    var schoolAddress: String? = "",
    val addressId: Long,
    val wifiName: String,
    val wifiSSID: String): Parcelable {

    /**
     * The write order must match createFromParcel, and schoolAddress may be written as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(schoolAddressWifiId)
        parcel.writeLong(schoolId)
        parcel.writeString(schoolAddress)
        parcel.writeLong(addressId)
        parcel.writeString(wifiName)
        parcel.writeString(wifiSSID)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SchoolAddressWIFI> {
        /**
         * wifiName and wifiSSID use !!, so a null read in either slot throws, while schoolAddress
         * can come back null.
         */
        override fun createFromParcel(parcel: Parcel): SchoolAddressWIFI {
            return SchoolAddressWIFI(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SchoolAddressWIFI?> {
            return arrayOfNulls(size)
        }
    }
}
