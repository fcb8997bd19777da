/*
 * Draws one level card as a FrameLayout: the level number as one or two digit images, a row of up
 * to three diamonds or a lock, and a top picture taken from a fixed set of eight drawables. The
 * three int properties are read from XML attributes when the view is constructed. The layout is
 * then inflated into this view, and refresh() copies all three values into the inflated children.
 * Changing pass, score or topView from code redraws nothing until refresh() is called again.
 */
package com.lantevio.refactor.ui.spell.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.jalvavik.youcan.R
import com.lantevio.refactor.ui.spell.passArray

class SpellPartListView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    /**
     * topView is the index into this array, so it must be 0 through 7.
     */
    private val topViewArray = intArrayOf(
        R.drawable.spell_part_list_view_01,
        R.drawable.spell_part_list_view_02,
        R.drawable.spell_part_list_view_03,
        R.drawable.spell_part_list_view_04,
        R.drawable.spell_part_list_view_05,
        R.drawable.spell_part_list_view_06,
        R.drawable.spell_part_list_view_07,
        R.drawable.spell_part_list_view_08,
    )

    /**
     * Level number; values below 10 are drawn as one digit, larger values as two.
     */
    var pass = 0
    var score = 0
    var topView = 0
    lateinit var view: View

    /**
     * This block runs after the property initializers above it, so topViewArray already exists and
     * the `= 0` defaults cannot overwrite the XML values. A property moved below this block would
     * be reset after init.
     */
    init {
        init(attr = attributeSet)
    }

    private fun init(attr: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(
            attr, R.styleable.SpellPartListView
        )
        // Attribute indices within R.styleable.SpellPartListView
        pass = typedArray.getInt(0, 0)
        score = typedArray.getInt(1, 0)
        topView = typedArray.getInt(2, 0)

        // Passing this as root attaches the inflated children to this view, so the findViewById
        // calls in the refresh methods find them; refresh() must come after this line.
        view = LayoutInflater.from(context).inflate(R.layout.view_spell_part_list_view, this)

        refresh()
    }

    /**
     * This is the entry point for callers that changed pass, score or topView. Each step sets
     * images or visibility only from the current values, so repeated calls give the same result.
     */
    fun refresh() {
        refreshPass()
        refreshScore()
        refreshTopView()
    }

    private fun canClickable(click: Boolean = true) {
        tag = click
        val rootLayout: FrameLayout = findViewById(R.id.fl_spell_part_list_root)
        rootLayout.foreground = if (click) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val typedValue = TypedValue()
                context.theme.resolveAttribute(
                    android.R.attr.selectableItemBackground, typedValue, true
                )
                context.getDrawable(typedValue.resourceId)
            } else {
                ColorDrawable(ContextCompat.getColor(context, android.R.color.transparent))
            }
        } else {
            ColorDrawable(ContextCompat.getColor(context, R.color.trans_gray))
        }
    }

    /**
     * Splits pass into digits. For pass 7, passArray[7] goes in the unit slot and the tens slot is
     * GONE, so it takes no space. For pass 14, passArray[1] goes in the tens slot and passArray[4]
     * in the unit slot.
     */
    private fun refreshPass() {
        /* 关卡数字 */
        if (pass < 10) {
            findViewById<ImageView>(R.id.iv_spell_part_list_view_num_unit).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_spell_part_list_view_num_ten).visibility = View.GONE

            imageLoader(passArray[pass], findViewById(R.id.iv_spell_part_list_view_num_unit))
        } else {
            findViewById<ImageView>(R.id.iv_spell_part_list_view_num_unit).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_spell_part_list_view_num_ten).visibility = View.VISIBLE

            imageLoader(passArray[pass / 10], findViewById(R.id.iv_spell_part_list_view_num_ten))
            imageLoader(passArray[pass % 10], findViewById(R.id.iv_spell_part_list_view_num_unit))
        }
    }

    /**
     * Scores 0 to 3 show the diamond row with that many leading diamonds visible. Unlit diamonds
     * are INVISIBLE rather than GONE, so the lit ones keep their positions. Any other value, such
     * as -1 or 4, hides the row and shows the lock instead.
     */
    private fun refreshScore() {
        when (score) {
            0 -> {
                findViewById<LinearLayout>(R.id.ll_spell_part_list_view_diamond_layer).visibility =
                    View.VISIBLE
                findViewById<ImageView>(R.id.iv_spell_pass_lock).visibility = View.GONE

                findViewById<ImageView>(R.id.iv_spell_part_list_view_diamond_1).visibility =
                    View.INVISIBLE
                findViewById<ImageView>(R.id.iv_spell_part_list_view_diamond_2).visibility =
                    View.INVISIBLE
                findViewById<ImageView>(R.id.iv_spell_part_list_view_diamond_3).visibility =
                    View.INVISIBLE
            }
            1 -> {
                findViewById<LinearLayout>(R.id.ll_spell_part_list_view_diamond_layer).visibility =
                    View.VISIBLE
                findViewById<ImageView>(R.id.iv_spell_pass_lock).visibility = View.GONE

                findViewById<ImageView>(R.id.iv_spell_part_list_view_diamond_1).visibility =
                    View.VISIBLE
                findViewById<ImageView>(R.id.iv_spell_part_list_view_diamond_2).visibility =
                    View.INVISIBLE
                findViewById<ImageView>(R.id.iv_spell_part_list_view_diamond_3).visibility =
                    View.INVISIBLE
            }
            2 -> {
                findViewById<LinearLayout>(R.id.ll_spell_part_list_view_diamond_layer).visibility =
                    View.VISIBLE
                findViewById<ImageView>(R.id.iv_spell_pass_lock).visibility = View.GONE

                findViewById<ImageView>(R.id.iv_spell_part_list_view_diamond_1).visibility =
                    View.VISIBLE
                findViewById<ImageView>(R.id.iv_spell_part_list_view_diamond_2).visibility =
                    View.VISIBLE
                findViewById<ImageView>(R.id.iv_spell_part_list_view_diamond_3).visibility =
                    View.INVISIBLE
            }
            3 -> {
                findViewById<LinearLayout>(R.id.ll_spell_part_list_view_diamond_layer).visibility =
                    View.VISIBLE
                findViewById<ImageView>(R.id.iv_spell_pass_lock).visibility = View.GONE

                findViewById<ImageView>(R.id.iv_spell_part_list_view_diamond_1).visibility =
                    View.VISIBLE
                findViewById<ImageView>(R.id.iv_spell_part_list_view_diamond_2).visibility =
                    View.VISIBLE
                findViewById<ImageView>(R.id.iv_spell_part_list_view_diamond_3).visibility =
                    View.VISIBLE
            }
            else -> {
                // Only the row container is hidden here; the individual diamond visibilities keep
                // whatever a previous refresh set.
                findViewById<LinearLayout>(R.id.ll_spell_part_list_view_diamond_layer).visibility =
                    View.GONE
                findViewById<ImageView>(R.id.iv_spell_pass_lock).visibility = View.VISIBLE
            }
        }
    }

    private fun refreshTopView() {
        imageLoader(topViewArray[topView], findViewById(R.id.iv_spell_part_list_view))
    }

    /**
     * Every image in this view is set through this method from a drawable resource id.
     */
    private fun imageLoader(resId: Int, iv: ImageView) {
        iv.setImageResource(resId)
    }
}
