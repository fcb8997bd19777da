/*
 * Parcelable summary of one badge category card: header icon, text, earned state, progress and
 * badges.
 */
package com.lantevio.refactor.ui.home.badge

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HomeBadgeData(
    val resIcon: Int,
    val select: Boolean,
    val strRes: String,
    val progressMax: Int,
    val progress: Int,
    val badges:ArrayList<BadgeData>
) : Parcelable
