/*
 * Holds one grammar course entry and moves it through a Parcel, writing the course code, id, name
 * and optional pass id in a fixed order that the Parcel constructor reads back. Equality and
 * hashing look at courseId alone. Two entries with the same id but different names or pass ids
 * therefore compare equal and collide in sets and maps.
 */
package com.lantevio.refactor.data.model.bean

import android.os.Parcel
import android.os.Parcelable

data class GrammarListData(
    val courseCode: String,
    val courseId: Long,
    val courseName: String,
    val grammarCoursePassId: Int?
) : Parcelable{
    /**
     * Both strings are read with !!, so this throws if a string slot in the Parcel holds null. The
     * pass id is read only after a non-zero presence flag.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString()!!,
        if (parcel.readInt() != 0) {
            parcel.readInt()
        } else null
    ) {
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GrammarListData

        if (courseId != other.courseId) return false

        return true
    }

    override fun hashCode(): Int {
        return courseId.hashCode()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(courseCode)
        parcel.writeLong(courseId)
        parcel.writeString(courseName)
        if (grammarCoursePassId!=null){
            parcel.writeInt(1)
            parcel.writeInt(grammarCoursePassId)
        }else{
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GrammarListData> {
        override fun createFromParcel(parcel: Parcel): GrammarListData {
            return GrammarListData(parcel)
        }

        override fun newArray(size: Int): Array<GrammarListData?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "GrammarListData(courseCode=$courseCode, courseId=$courseId, courseName=$courseName, grammarCoursePassId=$grammarCoursePassId)"
    }

}
