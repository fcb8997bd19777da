/*
 * User is the account model for the logged-in student or robot. Gson fills it from JSON, and it
 * travels between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * share one field order, and that order is the whole parcel format. Each nullable number is
 * written as a marker int: 0 means null, and 1 means the value follows. Strings rely on
 * writeString and readString to carry null themselves. The nested School and the pkLevelList are
 * framed the same way, so any field that is added, removed or reordered must change both methods
 * in step.
 */
package com.lantevio.refactor.data.model.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lantevio.refactor.data.NoArg

/**
 * Gson fills studentId, studentName and headPhoto from their own key or from the robot-prefixed
 * alternate key, so one class reads either kind of payload. Every other property uses its own name
 * as the JSON key.
 */
@NoArg
data class User(
    @SerializedName(value = "studentId", alternate = ["robotId"]) val studentId: Int,
    @SerializedName(value = "studentName", alternate = ["robotName"]) val studentName: String,
    val schoolId: Int?,
    val classId: Int?,
    val className: String?,
    val studentPhone: String?,
    @SerializedName(value = "headPhoto", alternate = ["robotPhoto"]) val headPhoto: String?,
    val studentNo: String?,
    val address: String?,
    val sex: Int?,
    val status: Int?,
    val coins: Int?, //金币
    val jewel: Int?, //钻石
    val isTeacher: Int?,
    val isOnLine: Int?,
    val endTime: Long?,
    val experTextBookIds: String?, //体验段数
    val textbookNum: Int?, //登录后学生解锁的段数

    var school: School? = null,

    val companionStudentId1: Int?,
    val companionStudentId2: Int?,

    val medalLevel: Int?,
    val firstVictoryLevel: Int?,
    val masterWordLevel: Int?,
    val arenaLevel: Int?,
    val examLevel: Int?,
    val pkLevelList: ArrayList<Int>? = arrayListOf(),

    val currentTextBookId: Long?,    //当前学习段数
    val textBookType: Int?,

    val isJumpVideo: Int,           //是否跳过视频
    val isJumpReview: Int?,            //是否跳过预习
    val reviewTextBookId: Long?         //最近一次预习课程
) : Parcelable {

    /**
     * Returns 0 because none of the written fields is a file descriptor or other special object.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes each field in constructor order. For a nullable number, null writes [0] and schoolId
     * = 7 writes [1, 7]. createFromParcel must read exactly the same sequence, or every later
     * field is read at the wrong position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // studentId and studentName are non-null types, so they are written bare with no presence
        // marker.
        parcel.writeInt(studentId)
        parcel.writeString(studentName)
        if (schoolId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(schoolId)
        }
        if (classId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(classId)
        }
        // writeString encodes null itself, so nullable strings need no marker int.
        parcel.writeString(className)
        parcel.writeString(studentPhone)
        parcel.writeString(headPhoto)
        parcel.writeString(studentNo)
        parcel.writeString(address)
        if (sex == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sex)
        }
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }
        if (coins == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(coins)
        }
        if (jewel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(jewel)
        }
        if (isTeacher == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isTeacher)
        }
        if (isOnLine == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isOnLine)
        }
        // endTime is a Long, so it goes out with writeLong after the marker, and the reader must
        // use readLong here to stay aligned.
        if (endTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(endTime)
        }
        parcel.writeString(experTextBookIds)
        if (textbookNum == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(textbookNum)
        }
        // The copy into a local is needed because school is a var property, and Kotlin will not
        // smart-cast a mutable property to non-null.
        val school = this.school
        if (school == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // School writes its own fields inline with no length prefix. School.createFromParcel
            // must therefore consume exactly what this call produces.
            school.writeToParcel(parcel, 0)
        }
        if (companionStudentId1 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(companionStudentId1)
        }
        if (companionStudentId2 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(companionStudentId2)
        }
        if (medalLevel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(medalLevel)
        }
        if (firstVictoryLevel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(firstVictoryLevel)
        }
        if (masterWordLevel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(masterWordLevel)
        }
        if (arenaLevel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(arenaLevel)
        }
        if (examLevel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(examLevel)
        }

        // The list is framed as marker, size, then each element. For example, [3, 5] writes 1, 2,
        // 3, 5, an empty list writes 1, 0, and null writes just 0.
        if (pkLevelList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(pkLevelList.size)
            pkLevelList.forEach {
                parcel.writeInt(it)
            }
        }
        if (currentTextBookId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(currentTextBookId)
        }
        if (textBookType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(textBookType)
        }
        // isJumpVideo is a non-null Int, so it is written bare. The reader takes a plain readInt
        // at the same position.
        parcel.writeInt(isJumpVideo)
        if (isJumpReview == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isJumpReview)
        }
        if (reviewTextBookId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(reviewTextBookId)
        }
    }

    companion object CREATOR : Parcelable.Creator<User> {
        /**
         * Rebuilds a User by reading fields in the same order writeToParcel wrote them. Each
         * nullable value is read only when its marker int is nonzero.
         */
        override fun createFromParcel(parcel: Parcel): User {
            val studentId = parcel.readInt()
            // writeToParcel always writes a non-null name, so the assertion holds for parcels it
            // produced. A parcel from any other writer that holds null here throws.
            val studentName = parcel.readString()!!
            var schoolId: Int? = null
            // The marker int is always consumed first. The value itself is read only when the
            // marker says one follows.
            if (parcel.readInt() != 0) {
                schoolId = parcel.readInt()
            }
            var classId: Int? = null
            if (parcel.readInt() != 0) {
                classId = parcel.readInt()
            }
            val className = parcel.readString()
            val studentPhone = parcel.readString()
            val headPhoto = parcel.readString()
            val studentNo = parcel.readString()
            val address = parcel.readString()
            var sex: Int? = null
            if (parcel.readInt() != 0) {
                sex = parcel.readInt()
            }
            var status: Int? = null
            if (parcel.readInt() != 0) {
                status = parcel.readInt()
            }
            var coins: Int? = null
            if (parcel.readInt() != 0) {
                coins = parcel.readInt()
            }
            var jewel: Int? = null
            if (parcel.readInt() != 0) {
                jewel = parcel.readInt()
            }
            var isTeacher: Int? = null
            if (parcel.readInt() != 0) {
                isTeacher = parcel.readInt()
            }
            var isOnLine: Int? = null
            if (parcel.readInt() != 0) {
                isOnLine = parcel.readInt()
            }
            var endTime: Long? = null
            if (parcel.readInt() != 0) {
                endTime = parcel.readLong()
            }
            val experTextBookIds = parcel.readString()
            var textbookNum: Int? = null
            if (parcel.readInt() != 0) {
                textbookNum = parcel.readInt()
            }
            var school: School? = null
            if (parcel.readInt() != 0) {
                // Delegates to School's creator, which reads School's fields from the current
                // parcel position.
                school = School.createFromParcel(parcel)
            }
            var companionStudentId1: Int? = null
            if (parcel.readInt() != 0) {
                companionStudentId1 = parcel.readInt()
            }
            var companionStudentId2: Int? = null
            if (parcel.readInt() != 0) {
                companionStudentId2 = parcel.readInt()
            }
            var medalLevel: Int? = null
            if (parcel.readInt() != 0) {
                medalLevel = parcel.readInt()
            }

            var firstVictoryLevel: Int? = null
            if (parcel.readInt() != 0) {
                firstVictoryLevel = parcel.readInt()
            }

            var masterWordLevel: Int? = null
            if (parcel.readInt() != 0) {
                masterWordLevel = parcel.readInt()
            }

            var arenaLevel: Int? = null
            if (parcel.readInt() != 0) {
                arenaLevel = parcel.readInt()
            }

            var examLevel: Int? = null
            if (parcel.readInt() != 0) {
                examLevel = parcel.readInt()
            }

            var pkLevelList: ArrayList<Int>? = null
            if (parcel.readInt() != 0) {
                // Counts down from the written size, reading one int per element. A size of 0
                // yields an empty but non-null list and reads nothing further.
                var readInt = parcel.readInt()
                pkLevelList = ArrayList(readInt)
                while (readInt != 0) {
                    pkLevelList.add(parcel.readInt())
                    readInt--
                }
            }
            var currentTextBookId: Long? = null
            if (parcel.readInt() != 0) {
                currentTextBookId = parcel.readLong()
            }
            var textBookType: Int? = null
            if (parcel.readInt() != 0) {
                textBookType = parcel.readInt()
            }
            // Read bare with no marker, mirroring the plain writeInt on the writing side.
            val isJumpVideo = parcel.readInt()

            var isJumpReview: Int? = null
            if (parcel.readInt() != 0) {
                isJumpReview = parcel.readInt()
            }
            var reviewTextBookId: Long? = null
            if (parcel.readInt() != 0) {
                reviewTextBookId = parcel.readLong()
            }

            // Arguments are passed by position, so this list must follow the constructor's
            // parameter order. school and pkLevelList are passed explicitly and override their
            // defaults, so a null read from the parcel stays null.
            return User(
                studentId,
                studentName,
                schoolId,
                classId,
                className,
                studentPhone,
                headPhoto,
                studentNo,
                address,
                sex,
                status,
                coins,
                jewel,
                isTeacher,
                isOnLine,
                endTime,
                experTextBookIds,
                textbookNum,
                school,
                companionStudentId1,
                companionStudentId2,
                medalLevel,
                firstVictoryLevel,
                masterWordLevel,
                arenaLevel,
                examLevel,
                pkLevelList,
                currentTextBookId,
                textBookType,
                isJumpVideo,
                isJumpReview,
                reviewTextBookId
            )
        }

        /**
         * Returns a null-filled array of the requested size, as Parcelable.Creator requires for
         * unparcelling arrays of User.
         */
        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }
}
