/*
 * Carries four groups of messages as a Parcelable: three nullable lists of MsgItem and one
 * nullable CommonPage of SystemMessage. writeToParcel puts the fields into the parcel in
 * declaration order, each preceded by a presence flag, and CREATOR reads them back in exactly that
 * order, so both sides must change together. List items and the page are written and read by their
 * own types' writeToParcel and CREATOR.
 */
package com.lantevio.refactor.data.model.bean

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class Msg(
        /**伴侣消息组*/
        val companionMessage: List<MsgItem>?,
        /**好友消息组*/
        val friendMessage: List<MsgItem>?,
        /**系统消息*/
        val systemMessage: CommonPage<SystemMessage>?,
        /**PK消息*/
        val pkMessages: List<MsgItem>?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each field: 1 followed by its data when present, 0 when null
        if (companionMessage != null) {
            parcel.writeInt(1)
            parcel.writeInt(companionMessage.size)
            companionMessage.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }

        if (friendMessage != null) {
            parcel.writeInt(1)
            parcel.writeInt(friendMessage.size)
            friendMessage.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }

        if (systemMessage != null) {
            parcel.writeInt(1)
            systemMessage.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        if (pkMessages != null) {
            parcel.writeInt(1)
            parcel.writeInt(pkMessages.size)
            pkMessages.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Msg> {
            override fun createFromParcel(source: Parcel): Msg {
                return Msg(
                        if (source.readInt() != 0) {
                            val size = source.readInt()
                            ArrayList<MsgItem>(size).apply {
                                for (k in 0 until size) {
                                    add(MsgItem.CREATOR.createFromParcel(source))
                                }
                            }
                        } else {
                            null
                        },
                        if (source.readInt() != 0) {
                            val size = source.readInt()
                            ArrayList<MsgItem>(size).apply {
                                for (k in 0 until size) {
                                    add(MsgItem.CREATOR.createFromParcel(source))
                                }
                            }
                        } else {
                            null
                        },
                        if (source.readInt() != 0) {
                            // The cast cannot check the element type at runtime because of generic
                            // erasure, so the page comes back as whatever CommonPage.CREATOR
                            // built.
                            CommonPage.CREATOR.createFromParcel(source) as CommonPage<SystemMessage>
                        } else {
                            null
                        },
                        if (source.readInt() != 0) {
                            val size = source.readInt()
                            ArrayList<MsgItem>(size).apply {
                                for (k in 0 until size) {
                                    add(MsgItem.CREATOR.createFromParcel(source))
                                }
                            }
                        } else {
                            null
                        }
                )
            }

            override fun newArray(size: Int): Array<Msg?> {
                return arrayOfNulls(size)
            }
        }
    }
}
