/*
 * Carries two optional lists of integer levels and serializes them by hand into an Android Parcel.
 * writeToParcel encodes each list as a flag (1 for present, 0 for null), then its size and its
 * elements. createFromParcel reads the same sequence, fromLevelList before toLevelList, so both
 * sides must keep that order. A null list comes back as null rather than as the empty default.
 */
package com.lantevio.refactor.data.model.bean

import android.os.Parcel
import android.os.Parcelable

data class PkBadgeCommit(val fromLevelList: List<Int>? = ArrayList(),
                         val toLevelList: List<Int>? = ArrayList()):Parcelable {

    companion object CREATOR : Parcelable.Creator<PkBadgeCommit> {
        override fun createFromParcel(parcel: Parcel?): PkBadgeCommit {
            var fromLevelListTmp:MutableList<Int>? = null
            var toLevelListTmp:MutableList<Int>? = null
            // Each list is a presence flag, then its size, then the elements one by one
            if(parcel!!.readInt()!= 0){
                var size = parcel.readInt()
                fromLevelListTmp = java.util.ArrayList<Int>(size)
                // The loop counts down from the stored size, so size 3 gives three reads. Size 0
                // adds nothing and yields an empty but non-null list.
                while (size != 0) {
                    fromLevelListTmp.add(parcel.readInt())
                    size--
                }
            }
            if(parcel.readInt()!= 0){
                var size = parcel.readInt()
                toLevelListTmp = java.util.ArrayList<Int>(size)
                while (size != 0) {
                    toLevelListTmp.add(parcel.readInt())
                    size--
                }
            }
            return PkBadgeCommit(fromLevelList = fromLevelListTmp,toLevelList = toLevelListTmp)
        }

        override fun newArray(size: Int): Array<PkBadgeCommit?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A list [2, 5] writes 1, 2, 2, 5, while a null list writes only 0.
        if (fromLevelList != null) {
            dest.writeInt(1);
            dest.writeInt(fromLevelList.size)
            for(fromLevelList_Integer in fromLevelList) {
                dest.writeInt(fromLevelList_Integer)
            }
        } else {
            dest.writeInt(0);
        }
        if (toLevelList != null) {
            dest.writeInt(1);
            dest.writeInt(toLevelList.size)
            for(toLevelList_Integer in toLevelList) {
                dest.writeInt(toLevelList_Integer)
            }
        } else {
            dest.writeInt(0);
        }
    }

}
