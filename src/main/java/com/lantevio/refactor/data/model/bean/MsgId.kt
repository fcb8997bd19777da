/*
 * Carries a message identifier made of seven numeric fields through an Android Parcel.
 * writeToParcel writes the fields in declaration order, and Creator.createFromParcel reads them
 * back in that same order, so the two sequences must always change together.
 */
package com.lantevio.refactor.data.model.bean

import android.os.Parcel
import android.os.Parcelable

data class MsgId(
        val counter : Int,
        val date: Long,
        val machineIdentifier: Int,
        val processIdentifier: Int,
        val time: Long,
        val timeSecond: Int,
        val timestamp: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Flags are ignored. Each field must keep its Int or Long type on both sides, since reading a
     * Long where an Int was written shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            writeInt(counter)
            writeLong(date)
            writeInt(machineIdentifier)
            writeInt(processIdentifier)
            writeLong(time)
            writeInt(timeSecond)
            writeInt(timestamp)
        }
    }

    class Creator : Parcelable.Creator<MsgId>{
        override fun createFromParcel(parcel: Parcel): MsgId {
            with(parcel){
                return MsgId(
                        readInt(),
                        readLong(),
                        readInt(),
                        readInt(),
                        readLong(),
                        readInt(),
                        readInt())
            }
        }

        override fun newArray(size: Int): Array<MsgId?> {
           return arrayOfNulls(size)
        }
    }

    companion object{
        @JvmField
        val CREATOR:Parcelable.Creator<MsgId> = Creator()
    }
}
