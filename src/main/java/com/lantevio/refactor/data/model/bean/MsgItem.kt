/*
 * One message shape shared by messages that arrive under different JSON keys, also passed between
 * screens as a Parcelable. writeToParcel and the Creator's createFromParcel form a pair that must
 * stay in step field by field. The Creator is a nested class exposed through a @JvmField CREATOR,
 * so Android finds it as a static field.
 */
package com.lantevio.refactor.data.model.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Gson fills msg, the to* fields and the from* fields from whichever of the listed alternate JSON
 * keys is present.
 */
data class MsgItem(
        val id : String?,
        val title : String?,
        @SerializedName(value = "msg", alternate = ["studentFriendMsg", "companionMsg", "pkMsg"])
        val msg : String,
        @SerializedName(value = "toId", alternate = ["toStudentId", "companionId"])
        val toId : Int?,
        @SerializedName(value = "toPhone", alternate = ["toStudentPhone", "companionPhone"])
        val toPhone : String?,
        @SerializedName(value = "toName", alternate = ["toStudentName"])
        val toName : String?,
        @SerializedName(value = "fromHeadPhoto", alternate = ["fromStudentHeadPhoto", "studentHeadPhoto"])
        val fromHeadPhoto : String?,
        @SerializedName(value = "fromId", alternate = ["fromStudentId", "studentId"])
        val fromId : Int?,
        @SerializedName(value = "fromName", alternate = ["fromStudentName", "studentName"])
        val fromName : String?,
        @SerializedName(value = "fromPhone", alternate = ["fromStudentPhone", "studentPhone"])
        val fromPhone : String?,
        val createTime : Long,
        val fromStudentJson : String?,
        val status : Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match the argument order in createFromParcel exactly; strings may be null
     * and are written as is.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            writeString(id)
            writeString(title)
            // msg is non-null here, so a real string is always written; createFromParcel still
            // maps a null read to an empty string.
            writeString(msg)
            // A nullable Int goes out as a presence flag (1 or 0) and then the value only when
            // present, because Parcel has no null int.
            if (toId != null){
                writeInt(1)
                writeInt(toId)
            }else{
                writeInt(0)
            }
            // The nullable strings need no flag, because writeString and readString already carry
            // null.
            writeString(toPhone)
            writeString(toName)
            writeString(fromHeadPhoto)
            if (fromId != null){
                writeInt(1)
                writeInt(fromId)
            }else{
                writeInt(0)
            }
            writeString(fromName)
            writeString(fromPhone)
            // createTime and status are primitives with no null case, so they are written
            // directly.
            writeLong(createTime)
            writeString(fromStudentJson)
            writeInt(status)
        }
    }

    class Creator : Parcelable.Creator<MsgItem>{
        override fun createFromParcel(parcel: Parcel): MsgItem {
            with(parcel){
                // Arguments are positional, so each read here corresponds to one write in
                // writeToParcel in the same order.
                return MsgItem(
                        readString(),
                        readString(),
                        readString() ?: "",
                        if (readInt() != 0){
                            // Read as toId only because the flag just read was non-zero; a null
                            // toId wrote the 0 alone, so nothing more is read for this field.
                            readInt()
                        }else{
                            null
                        },
                        readString(),
                        readString(),
                        readString(),
                        if (readInt() != 0){
                            // The same flag-then-value pair for fromId: fromId 42 was written as
                            // 1, 42 and reads back as 42, while null was written as 0 alone and
                            // reads back as null.
                            readInt()
                        }else{
                            null
                        },
                        readString(),
                        readString(),
                        readLong(),
                        readString(),
                        readInt())
            }
        }

        override fun newArray(size: Int): Array<MsgItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object{
        @JvmField
        val CREATOR:Parcelable.Creator<MsgItem> = Creator()
    }
}
