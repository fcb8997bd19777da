/*
 * View-type codes that PkSelectFriendAdapter stores on its header rows (TITLE) and contact rows
 * (STUDENT).
 */
@file:JvmName("PkSelectFriendActivityKt")

package com.lantevio.refactor.ui.competitive.pk

const val TITLE: Int = 1
const val STUDENT: Int = 2
