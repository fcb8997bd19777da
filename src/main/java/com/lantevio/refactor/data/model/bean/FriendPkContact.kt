/*
 * Groups three nullable ContactUser lists that Gson fills from JSON.
 */
package com.lantevio.refactor.data.model.bean

import com.google.gson.annotations.SerializedName

/**
 * Each list accepts its primary key or any alternate key. If none is present, the list stays null.
 */
data class FriendPkContact(
    @SerializedName(value = "classStudentList", alternate = ["onlineClassStudentList", "offlineClassStudentList"])
    val classStudentList: List<ContactUser>?,
    @SerializedName("onlineStudentCompanion")
    val onlineStudentCompanion: List<ContactUser>?,
    @SerializedName(value = "studentFriendList", alternate = ["onlineStudentFriendList", "offlineStudentFriendList"])
    val studentFriendList: List<ContactUser>?
)
