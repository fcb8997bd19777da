/*
 * Holds one system message's text and send time and parcels them as a string and then a long, read
 * back in the same order.
 */
package com.lantevio.refactor.data.model.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 系统消息
 */
data class SystemMessage(
    val messageContent: String?,
    val sendTime: Long
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // messageContent may be null; writeString and readString carry null through unchanged.
        parcel.writeString(messageContent)
        parcel.writeLong(sendTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SystemMessage> {
        override fun createFromParcel(parcel: Parcel): SystemMessage {
            return SystemMessage(parcel.readString(), parcel.readLong())
        }

        override fun newArray(size: Int): Array<SystemMessage?> {
            return arrayOfNulls(size)
        }
    }
}
