/*
 * Maps each bottom tab to its navigation item's resource id.
 */
package com.lantevio.refactor.ui.main

import com.jalvavik.youcan.R

/**
 * 类描述 ：底部导航栏的itemId
 */
enum class NavItemId(val id: Int) {

    HOME(R.id.navigation_home),
    MESSAGE(R.id.navigation_message),
    MINE(R.id.navigation_mine)
}
