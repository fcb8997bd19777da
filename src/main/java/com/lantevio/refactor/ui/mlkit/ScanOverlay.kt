/*
 * Collects rectangles through addRect and outlines all of them in green on every draw.
 */
package com.lantevio.refactor.ui.mlkit

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Lies over the camera preview and draws the box of each code found (in view pixels).
 */
class ScanOverlay @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.GREEN
        // 3 dp in pixels: at density 2.0 the stroke is 6 px.
        strokeWidth = 3f * resources.displayMetrics.density
    }

    private val rects = ArrayList<RectF>()

    fun addRect(rect: RectF) {
        rects.add(rect)
        // postInvalidate, unlike invalidate, may be called from a thread other than the UI thread.
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (rect in rects) {
            canvas.drawRect(rect, paint)
        }
    }
}
