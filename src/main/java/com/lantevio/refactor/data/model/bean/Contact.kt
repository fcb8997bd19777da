package com.lantevio.refactor.data.model.bean

/**
 * 好友和搭档列表: the companion (if any) and the friends.
 */
data class Contact(
    val youcanCompanion: ContactUser?,
    val contactFriendList: List<ContactUser>?
)
