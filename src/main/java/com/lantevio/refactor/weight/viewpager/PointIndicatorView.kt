/*
 * Draws page dots with a 3 dp radius and 8 dp gaps, and measures itself to fit exactly count dots
 * plus padding. setPointScrollView reads the page count and current page once, then an
 * OnPageChangeListener keeps current in step and redraws.
 */
package com.lantevio.refactor.weight.viewpager

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * A row of dots, one per page of the ViewPager given to setPointScrollView; the current page's
 * dot is drawn filled.
 */
class PointIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val radius = 3f * resources.displayMetrics.density
    private val gap = 8f * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var count = 0
    private var current = 0

    fun setPointScrollView(viewPager: ViewPager) {
        // A pager without an adapter gives 0 dots, and onDraw then draws nothing.
        count = viewPager.adapter?.count ?: 0
        current = viewPager.currentItem
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                current = position
                invalidate()
            }
        })
        // The width depends on count, so a new layout is requested as well as a redraw.
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // E.g. 3 dots at density 2: radius 6 px and gap 16 px give a width of 3 × 12 + 2 × 16 = 68
        // px.
        val width = if (count > 0) (count * radius * 2 + (count - 1) * gap).toInt() else 0
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize((radius * 2).toInt() + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (count == 0) return
        val total = count * radius * 2 + (count - 1) * gap
        // Starts at the centre of the first dot of a row centred in the view, then steps one
        // diameter plus a gap per dot.
        var x = (width - total) / 2 + radius
        val y = height / 2f
        for (i in 0 until count) {
            paint.color = if (i == current) Color.DKGRAY else Color.LTGRAY
            canvas.drawCircle(x, y, radius, paint)
            x += radius * 2 + gap
        }
    }
}
