/*
 * Keeps the current user in MMKVUtil and reads fields from it. setUser and clearUser write; every
 * getter reads through getUser(). Role checks compare the isTeacher code with fixed values (0, 1,
 * 2, 3, 4, 5 and 7). expireVip, showContacts and isPassNext also check MMKVUtil.getVipDay().
 * Methods that call getUser() twice read the store twice.
 */
package com.lantevio.refactor.data.model.datautil

import com.lantevio.refactor.app.util.MMKVUtil
import com.lantevio.refactor.data.model.bean.AddressDetail
import com.lantevio.refactor.data.model.bean.User

/**
 * Every getter reads MMKVUtil.getUser() afresh, so values follow the last setUser or clearUser call; no
 * user gives "", -1, 0 or null.
 */
object UserDataUtil {

    fun clearUser() {
        MMKVUtil.setUser(null)
    }

    fun setUser(u: User) {
        MMKVUtil.setUser(u)
    }

    fun getUser(): User? = MMKVUtil.getUser()

    /**
     * 账户
     */
    fun getUserAccount(): String = if (!getUser()?.studentPhone.isNullOrEmpty())
        /**
         * Uses studentPhone when it is non-empty, otherwise studentNo, and "" when both are
         * missing.
         */
        getUser()?.studentPhone ?: ""
    else
        getUser()?.studentNo
            ?: ""

    /**
     * Replaces the local path prefix in headPhoto with a URL prefix. A missing user or photo gives
     * "".
     */
    fun getUserAvatar(): String = getUser()?.headPhoto?.replace("/opt/nginx/yxvue/dist","http://files.example")
        ?: ""

    fun getUserPhone(): String = getUser()?.studentPhone ?: ""

    fun getUserId(): Int = getUser()?.studentId ?: -1

    fun getUserName(): String = getUser()?.studentName.orEmpty()

    fun getUserClassId(): Int = getUser()?.classId ?: -1

    fun getUserSchoolId(): Int = getUser()?.schoolId ?: -1

    fun getUserSchoolName(): String = getUser()?.school?.schoolName.orEmpty()

    fun getUserRole(): Int? {
        return getUser()?.isTeacher
    }

    fun isOnlineField(): Int {
        return getUser()?.isOnLine ?: 0
    }

    fun getLatLng(): List<AddressDetail>? {
        return getUser()?.school?.addressDetailList
    }

    fun getCoins(): Int {
        return getUser()?.coins ?: 0
    }

    /**
     * 跳转讲解
     */
    fun isJumpVideo() = getUser()?.isJumpVideo == 1

    /**
     * Elvis binds tighter than ==, so this is (isAreaLimit ?: 0) == 1: true only when the flag is
     * exactly 1.
     */
    fun getSchoolRange() = getUser()?.school?.isAreaLimit ?: 0 == 1

    /**
     * VIP到期
     */
    fun expireVip(): Boolean {
        // True only for role 2 whose VIP day count from MMKVUtil is zero or less. A missing user
        // gives false.
        return getUser()?.isTeacher == 2 && MMKVUtil.getVipDay() <= 0
    }

    fun showContacts(): Boolean {
        // && binds before ||: true for role 2 with VIP days left, or for role 5 whatever its VIP
        // days.
        return getUser()?.isTeacher == 2 && MMKVUtil.getVipDay() > 0 || getUser()?.isTeacher == 5
    }

    fun isPassNext(): String {
        // Gives a fixed notice when isOnline() holds and no VIP days remain, otherwise an empty
        // string.
        return if (isOnline() && MMKVUtil.getVipDay() <= 0) {
            "学习卡已到期,不能继续闯关学习,请联系管理员"
        } else {
            ""
        }
    }

    /**
     * 获取体验派 剩余天数
     */
    fun getExperienceVipDay(): Int {
        // Milliseconds until endTime become whole days by integer division, plus one. For example,
        // 36 hours ahead is 1 day plus 1, so 2. A missing user or endTime gives 0.
        return getUser()?.endTime?.minus((System.currentTimeMillis()))
            ?.div(1000)
            ?.div(60)
            ?.div(60)
            ?.div(24)
            ?.toInt()
            ?.plus(1)
            ?: 0
    }

    fun isCompanion(): Boolean {
        return getUser()?.isTeacher == 1
    }

    fun isOnlineNotVip(): Boolean {
        return getUser()?.isTeacher == 0
    }

    fun isOnline(): Boolean {
        return getUser()?.isTeacher == 2
    }

    fun isHeadmaster(): Boolean {
        return getUser()?.isTeacher == 3
    }

    fun isTeacher(): Boolean {
        return getUser()?.isTeacher == 4
    }

    /**
     * 是否是线下派(id=5是线下派）
     */
    fun isOfflineStudent(): Boolean {
        return getUser()?.isTeacher == 5
    }

    fun isOnlineStudent(): Boolean {
        // Covers both online codes, 0 (isOnlineNotVip) and 2 (isOnline).
        return getUser()?.isTeacher == 0 || getUser()?.isTeacher == 2
    }

    fun isExper(): Int {
        return if (getUser()?.isTeacher == 7) 1 else 0
    }

    fun isExperience(): Boolean {
        return getUser()?.isTeacher == 7
    }

    // 无用户时默认为 true
    fun isExperienceJumpReview(): Boolean {
        return getUser()?.let { it.isJumpReview == 1 } ?: true
    }

}
