/*
 * Parcelable question made of a list of WordInWord choices, an answer WordInWord with its id, an
 * int type and a lastErrorType string. The words are written with writeParcelable, which stores
 * class information with each element. They are read back with readParcelable, using this class's
 * class loader, after a leading count. Both sides must keep the same field order.
 */
package com.lantevio.refactor.data.model.bean

import android.os.Parcel
import android.os.Parcelable

class WordQuestion(val words: ArrayList<WordInWord>,
                   val answerWord: WordInWord,
                   val answerWordId: Long,
                   val type: Int,
                   val lastErrorType: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The list size is written first, and createFromParcel loops from 1 to that size, reading
        // nothing when it is 0.
        parcel.writeInt(words.size)
        words.forEach {
            parcel.writeParcelable(it, flags)
        }
        parcel.writeParcelable(answerWord, flags)
        parcel.writeLong(answerWordId)
        parcel.writeInt(type)
        parcel.writeString(lastErrorType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WordQuestion> = object : Parcelable.Creator<WordQuestion> {
            override fun createFromParcel(parcel: Parcel): WordQuestion {
                val wordListSize = parcel.readInt()
                val words = arrayListOf<WordInWord>()
                (1..wordListSize).forEach {
                    // The class loader passed here is used to resolve the stored WordInWord class
                    // when unparceling.
                    val wordInWord = parcel.readParcelable<WordInWord>(WordQuestion::class.java.classLoader)
                    words.add(wordInWord)
                }
                val answerWord = parcel.readParcelable<WordInWord>(WordQuestion::class.java.classLoader)
                val answerWordId = parcel.readLong()
                val type = parcel.readInt()
                val lastErrorType = parcel.readString()
                return WordQuestion(words, answerWord, answerWordId, type, lastErrorType)
            }

            override fun newArray(size: Int): Array<WordQuestion?> {
                return arrayOfNulls(size)
            }
        }
    }
}
