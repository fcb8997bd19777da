/*
 * Holds the figures for a home banner, which Gson fills from JSON and which is also passed through
 * a Parcel. The @SerializedName alternates let one field accept differently named JSON keys, so
 * grammar review and word review payloads both land in endTime, count and totalCount. Every field
 * is nullable. Each number is written as an int presence flag followed by its value, and
 * firstLevelName is written as a nullable string.
 */
package com.lantevio.refactor.data.model.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HomeBannerData(
    val LevelCount: Int?,
    val firstLevelName: String?,
    @SerializedName(value = "endTime", alternate = ["grammarReviewEndTime", "wordReviewEndTime"])
    val endTime: Long?,
    @SerializedName(value = "count", alternate = ["practicePassCount", "wordCount"])
    val count: Int?,
    @SerializedName(value = "totalCount", alternate = ["totalPracticePassCount", "totalWordCount"])
    val totalCount: Int?,
    val isPassCount: Int?,
    val courseLevelCode: Int?,
): Parcelable{
    /**
     * Reads six flag-guarded numbers and one string in the same sequence writeToParcel uses.
     * endTime is the only value read with readLong, matching writeLong; reading it as an int would
     * misalign every field after it.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) {
            parcel.readInt()
        } else null,
        parcel.readString(),
        if (parcel.readInt() != 0) {
            parcel.readLong()
        } else null,
        if (parcel.readInt() != 0) {
            parcel.readInt()
        } else null,
        if (parcel.readInt() != 0) {
            parcel.readInt()
        } else null,
        if (parcel.readInt() != 0) {
            parcel.readInt()
        } else null,
        if (parcel.readInt() != 0) {
            parcel.readInt()
        } else null
    ) {
    }

    /**
     * With LevelCount null and endTime 1000, the stream starts with 0, then the name, then 1 and
     * 1000. Any field added later must be placed at the same position on both the write side and
     * the read side.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (LevelCount!=null){
            parcel.writeInt(1)
            parcel.writeInt(LevelCount)
        }else{
            parcel.writeInt(0)
        }
        parcel.writeString(firstLevelName)
        if (endTime!=null){
            parcel.writeInt(1)
            parcel.writeLong(endTime)
        }else{
            parcel.writeInt(0)
        }
        if (count!=null){
            parcel.writeInt(1)
            parcel.writeInt(count)
        }else{
            parcel.writeInt(0)
        }
        if (totalCount!=null){
            parcel.writeInt(1)
            parcel.writeInt(totalCount)
        }else{
            parcel.writeInt(0)
        }
        if (isPassCount!=null){
            parcel.writeInt(1)
            parcel.writeInt(isPassCount)
        }else{
            parcel.writeInt(0)
        }
        if (courseLevelCode!=null){
            parcel.writeInt(1)
            parcel.writeInt(courseLevelCode)
        }else{
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeBannerData> {
        override fun createFromParcel(parcel: Parcel): HomeBannerData {
            return HomeBannerData(parcel)
        }

        override fun newArray(size: Int): Array<HomeBannerData?> {
            return arrayOfNulls(size)
        }
    }
}
