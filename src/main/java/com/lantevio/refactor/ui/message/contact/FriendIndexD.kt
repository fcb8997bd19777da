/*
 * Mode values read from FriendIndexActivity-type; ContactFragment sends COMPANION (3) and FRIEND
 * (4).
 */
package com.lantevio.refactor.ui.message.contact

const val FRIEND_INDEX_ADD_COMPANION = 1

const val FRIEND_INDEX_ADD_FRIEND = 2

const val FRIEND_INDEX_COMPANION = 3

const val FRIEND_INDEX_FRIEND = 4

const val FRIEND_INDEX_SEND_PK = 5

const val FRIEND_INDEX_DISPOSE_PK = 6
