/*
 * Holds one robot record and flattens it into an Android Parcel. writeToParcel writes the six
 * fields in declaration order, and CREATOR.createFromParcel reads them back in that same order.
 */
package com.lantevio.refactor.data.model.bean

import android.os.Parcel
import android.os.Parcelable

data class PKRobot(
    val createTime: Long,
    val dr: Int,
    val robotCode: String,
    val robotId: Int,
    val robotName: String,
    val robotPhoto: String
) : Parcelable {

    companion object CREATOR : android.os.Parcelable.Creator<com.lantevio.refactor.data.model.bean.PKRobot> {
        /**
         * Each read must match the type and position used by writeToParcel. Swapping any two reads
         * would misalign every later field.
         */
        override fun createFromParcel(parcel: Parcel): com.lantevio.refactor.data.model.bean.PKRobot {
            return com.lantevio.refactor.data.model.bean.PKRobot(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<com.lantevio.refactor.data.model.bean.PKRobot?> {
            return kotlin.arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(createTime)
        parcel.writeInt(dr)
        parcel.writeString(robotCode)
        parcel.writeInt(robotId)
        parcel.writeString(robotName)
        parcel.writeString(robotPhoto)
    }
}
