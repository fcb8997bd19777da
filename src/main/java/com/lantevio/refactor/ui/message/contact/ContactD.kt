/*
 * Row type ids that ContactAdapter uses to pick layouts; they must stay distinct.
 */
package com.lantevio.refactor.ui.message.contact

const val TITLE = 1

const val STUDENT = 2

//添加陪伴好友
const val ADD_COMPANION = 3

const val COMPANION = 4

//添加好友
const val ADD_FRIEND = 5
