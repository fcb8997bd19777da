/*
 * Describes a friend message between a from-student and a to-student and passes it across a
 * Parcel. writeToParcel stores ten values in declaration order, and CREATOR reads them back in
 * that same order to rebuild an equal object.
 */
package com.lantevio.refactor.data.model.bean

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * 好友申请消息
 */
@SuppressLint("ParcelCreator")
data class MsgFriend(
        /**
         * 分享语
         */
        val title: String,

        val studentFriendMsg: String,
        /**
         * 被分享的id，
         */
        val toStudentId: Int,
        val createTime: Long,
        val toStudentPhone: String,
        /**
         * 分享人头像
         */
        val fromStudentHeadPhoto: String,
        val fromStudentId: Int,
        /**
         * 分享人名字
         */
        val fromStudentName: String,
        val fromStudentPhone: String,
        val toStudentName: String
) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    /**
     * createTime is a Long placed between toStudentId and toStudentPhone. Moving a write here
     * without moving its read in CREATOR shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(studentFriendMsg)
        parcel.writeInt(toStudentId)
        parcel.writeLong(createTime)
        parcel.writeString(toStudentPhone)
        parcel.writeString(fromStudentHeadPhoto)
        parcel.writeInt(fromStudentId)
        parcel.writeString(fromStudentName)
        parcel.writeString(fromStudentPhone)
        parcel.writeString(toStudentName)
    }


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MsgFriend> {
            override fun createFromParcel(source: Parcel): MsgFriend {
                // Arguments are positional, so this list must mirror writeToParcel. The !! on each
                // readString throws if a null string is read.
                return MsgFriend(
                        source.readString()!!,
                        source.readString()!!,
                        source.readInt(),
                        source.readLong(),
                        source.readString()!!,
                        source.readString()!!,
                        source.readInt(),
                        source.readString()!!,
                        source.readString()!!,
                        source.readString()!!
                )
            }

            // Gives an array of the requested length with every slot null, for Parcel code that
            // fills arrays of MsgFriend.
            override fun newArray(size: Int): Array<MsgFriend?> {
                return arrayOfNulls(size)
            }
        }
    }
}
