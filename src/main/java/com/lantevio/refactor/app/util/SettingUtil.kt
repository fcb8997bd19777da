/*
 * Reads colorPrimary from the given context's theme and returns it either as a colour int or as a
 * single-colour ColorStateList.
 */
package com.lantevio.refactor.app.util

import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue

/**
 * The theme colour (colorPrimary of the context's theme) for toolbars, refresh spinners and
 * floating buttons.
 */
object SettingUtil {

    fun getColor(context: Context): Int {
        val value = TypedValue()
        // resolveRefs true follows attribute references down to the final value before data is
        // read.
        context.theme.resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true)
        return value.data
    }

    fun getOneColorStateList(context: Context): ColorStateList = ColorStateList.valueOf(getColor(context))
}
