/*
 * Small Context and String helpers; each Context extension has a twin that takes the Context as a
 * parameter.
 */
package me.youcan.basis.ext.util

import android.content.Context
import android.text.Html
import android.text.Spanned

/** dp to px at the screen density of [this], rounded. */
fun Context.dp2px(dpValue: Int): Int {
    val scale = resources.displayMetrics.density
    // Adding 0.5 before truncating rounds positive results: 10 dp at density 2.75 is 27.5, which
    // gives 28.
    return (dpValue * scale + 0.5f).toInt()
}

/**
 * The extension and this function would compile to the same static signature, so one of them needs
 * another JVM name.
 */
@JvmName("dp2pxOf")
fun dp2px(context: Context, dpValue: Int): Int = context.dp2px(dpValue)

/** Width of the screen in px. */
fun Context.getScreenWidth(): Int = resources.displayMetrics.widthPixels

@JvmName("getScreenWidthOf")
fun getScreenWidth(context: Context): Int = context.getScreenWidth()

/** Height of the screen in px. */
fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

fun String?.isNotNullOrBlank(): Boolean = !isNullOrBlank()

/** The string read as HTML. */
fun String.toHtml(): Spanned = Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)

/** The current time in milliseconds as a string (used as a unique tag by [any]'s caller). */
fun currentTimeMillis(any: Any): String = System.currentTimeMillis().toString()
