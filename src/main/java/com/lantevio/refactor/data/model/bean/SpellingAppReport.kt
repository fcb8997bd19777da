/*
 * Carries usage times, levels and accuracy figures that may each be absent, and lets Android pass
 * them between components through a Parcel. writeToParcel and Creator.createFromParcel must agree
 * field for field on order and type: a string first, then nine flag-and-value pairs.
 */
package com.lantevio.refactor.data.model.bean

import android.os.Parcel
import android.os.Parcelable

data class SpellingAppReport(
    val courseLevelCode: String?,
    val videoUseTotalTime: Long?,
    val videoAllTime: Long?,
    val gameUseTotalTime: Long?,
    val soundUseTotalTime: Long?,
    val honorLevel: Int?,
    val speedLevel: Int?,
    val gameAccuracy: Double?,
    val soundBestAccuracy: Double?,
    val soundAvgAccuracy: Double?
) : Parcelable {

    /**
     * Writes an int flag before each number, so a null is stored as only the 0 flag. For example,
     * videoUseTotalTime = null and videoAllTime = 3000 write 0, then 1 followed by the long 3000.
     */
    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeString(courseLevelCode)
        p.writeInt(if (videoUseTotalTime != null) 1 else 0)
        videoUseTotalTime?.let { p.writeLong(it) }
        p.writeInt(if (videoAllTime != null) 1 else 0)
        videoAllTime?.let { p.writeLong(it) }
        p.writeInt(if (gameUseTotalTime != null) 1 else 0)
        gameUseTotalTime?.let { p.writeLong(it) }
        p.writeInt(if (soundUseTotalTime != null) 1 else 0)
        soundUseTotalTime?.let { p.writeLong(it) }
        p.writeInt(if (honorLevel != null) 1 else 0)
        // honorLevel and speedLevel are written as ints, not longs, so the reader must call
        // readInt at these same positions.
        honorLevel?.let { p.writeInt(it) }
        p.writeInt(if (speedLevel != null) 1 else 0)
        speedLevel?.let { p.writeInt(it) }
        p.writeInt(if (gameAccuracy != null) 1 else 0)
        gameAccuracy?.let { p.writeDouble(it) }
        p.writeInt(if (soundBestAccuracy != null) 1 else 0)
        soundBestAccuracy?.let { p.writeDouble(it) }
        p.writeInt(if (soundAvgAccuracy != null) 1 else 0)
        soundAvgAccuracy?.let { p.writeDouble(it) }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<SpellingAppReport> {
        // Each nullable value is preceded by a presence flag (1 = present, 0 = null)
        override fun createFromParcel(source: Parcel): SpellingAppReport =
            SpellingAppReport(
                source.readString(),
                if (source.readInt() != 0) source.readLong() else null,
                if (source.readInt() != 0) source.readLong() else null,
                if (source.readInt() != 0) source.readLong() else null,
                if (source.readInt() != 0) source.readLong() else null,
                if (source.readInt() != 0) source.readInt() else null,
                if (source.readInt() != 0) source.readInt() else null,
                if (source.readInt() != 0) source.readDouble() else null,
                if (source.readInt() != 0) source.readDouble() else null,
                if (source.readInt() != 0) source.readDouble() else null
            )
        /**
         * Returns an array of the requested size with every slot set to null.
         */
        override fun newArray(size: Int): Array<SpellingAppReport?> = arrayOfNulls(size)
    }
}
