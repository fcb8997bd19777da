/*
 * Carries one system message row across a Bundle or Intent, either as a Parcelable or as a
 * Serializable.
 */
package com.lantevio.refactor.ui.message.msg.adapter

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * One system message row: its text and its formatted send time.
 */
data class MsgDesData(
        val content: String?,
        val time: String
) : Parcelable, Serializable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match the reads in createFromParcel: content first, then time.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeString(time)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MsgDesData> {
            override fun createFromParcel(source: Parcel): MsgDesData {
                // A null time read back becomes an empty string, since time cannot be null.
                return MsgDesData(source.readString(), source.readString() ?: "")
            }

            override fun newArray(size: Int): Array<MsgDesData?> = arrayOfNulls(size)
        }
    }
}
