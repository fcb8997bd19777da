/*
 * Gives a TextView a way to find where a character sits in its text layout, and gives a Fragment a
 * single vibration.
 */
package com.lantevio.refactor.ui.spell.game

import android.content.Context
import android.graphics.Point
import android.os.Vibrator
import android.widget.TextView

import androidx.fragment.app.Fragment

fun TextView.charLocation(offset: Int): Point?{
    // Returns null until the TextView has a layout, which it lacks before being laid out.
    layout?.let { ly ->
        val line = ly.getLineForOffset(offset)
        // x is the character's horizontal offset and y is the top of its line, both in layout
        // coordinates.
        val x = ly.getPrimaryHorizontal(offset).toInt()
        val y = ly.getLineTop(line)
        return Point(x, y)
    }
    return null
}


fun Fragment.vibrateOnce(){
     val vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // Vibrates for 500 milliseconds.
        vibrator.vibrate(500)
}
