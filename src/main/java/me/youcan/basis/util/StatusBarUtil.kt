/*
 * Colours an Activity's status bar, either as a solid colour darkened toward black or as a
 * transparent or dark veil with the content laid out beneath it. Both paths clear the
 * translucent-status flag and set FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS first, because the window only
 * paints statusBarColor when those flags are in that state. The drawing-under path also adds
 * layout flags to the decor view. The light-status-bar toggle changes one bit of the decor view's
 * flags and keeps the rest.
 */
package me.youcan.basis.util

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager

/**
 * Status-bar styling for an Activity's window.
 */
object StatusBarUtil {

    /** Alpha of the dark veil setTranslucent lays over the content. */
    private const val DEFAULT_STATUS_BAR_ALPHA = 112

    /** Status bar in [color], darkened by [alpha] (0 = the colour itself, 255 = black). */
    fun setColor(activity: Activity, color: Int, alpha: Int) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = calculateStatusColor(color, alpha)
    }

    fun setColorNoTranslucent(activity: Activity, color: Int) {
        // Alpha 0 takes the early return in calculateStatusColor, so the colour is used exactly as
        // given, alpha channel included.
        setColor(activity, color, 0)
    }

    /** Content drawn under a half-transparent dark status bar. */
    fun setTranslucent(activity: Activity) {
        drawUnderStatusBar(activity, Color.argb(DEFAULT_STATUS_BAR_ALPHA, 0, 0, 0))
    }

    /** Content drawn under a fully transparent status bar. */
    fun setTransparent(activity: Activity) {
        drawUnderStatusBar(activity, Color.TRANSPARENT)
    }

    /** [dark] = dark icons and text in the status bar (for a light background). */
    fun setAndroidNativeLightStatusBar(activity: Activity, dark: Boolean) {
        val decor = activity.window.decorView
        decor.systemUiVisibility = if (dark) {
            decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            // Clears only the light-status-bar bit, so the layout flags set by drawUnderStatusBar
            // survive the toggle.
            decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    private fun drawUnderStatusBar(activity: Activity, statusBarColor: Int) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Or-ing keeps the flags already set, such as the light-status-bar bit, and adds
        // full-screen, stable layout so the content extends under the bar.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = statusBarColor
    }

    /**
     * Scales each channel by a = 1 − alpha/255 and rounds half up. With alpha 112, a ≈ 0.561, so a
     * red of 200 gives 200·0.561 + 0.5 ≈ 112.7, which becomes 112. The result from Color.rgb is
     * always opaque.
     */
    private fun calculateStatusColor(color: Int, alpha: Int): Int {
        // Only zero keeps the source colour's own alpha; every other value returns an opaque rgb
        // colour.
        if (alpha == 0) {
            return color
        }
        val a = 1 - alpha / 255f
        val red = (Color.red(color) * a + 0.5).toInt()
        val green = (Color.green(color) * a + 0.5).toInt()
        val blue = (Color.blue(color) * a + 0.5).toInt()
        return Color.rgb(red, green, blue)
    }
}
