/*
 * Draws a frog's tongue that stretches from the frog to a fly and then pulls back. eatFly runs two
 * animators together: the first appends sample points whose y comes from LinearFunction, and a
 * delayed second one removes them from the tip end; each change calls invalidate. onDraw passes
 * the samples to calcVertex, which builds left and right edge points shapeWidth to either side,
 * and joins the two edges with a curve at the tip. sampleVertex is shared by the animators and
 * drawing, and only reset() empties it.
 */
package com.lantevio.refactor.ui.spell.game.frog

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.util.Log
import android.view.View

import com.lantevio.refactor.ui.spell.game.utils.LinearFunction

import me.youcan.basis.ext.util.dp2px

import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.sin

class TongueView : View {
    /**
     * Distance from the centre line to each edge, so the tongue is twice this wide. It is lazy
     * because it needs the view's context.
     */
    private val shapeWidth by lazy { context.dp2px(5) }

    private val leftVertex = ArrayList<Vertex>()
    private val rightVertex = ArrayList<Vertex>()
    private val sampleVertex = ArrayList<Vertex>()
    private val paint = Paint()
    private val borderPaint = Paint()

    /**
     * Replaced on each eatFly call and kept so a running tongue can be cancelled.
     */
    private var animSet = AnimatorSet()

    constructor(context: Context) : super(context) {
        paint.style = Paint.Style.FILL
        paint.color = Color.parseColor("#fd7171")
        // Alpha is set after the color because assigning a color also replaces its alpha.
        paint.alpha = 150
        borderPaint.color = Color.BLACK
        borderPaint.style = Paint.Style.STROKE
        // Dashed outline, 20 px drawn and 10 px gap, traced over the same path as the fill.
        borderPaint.pathEffect = DashPathEffect(floatArrayOf(20f, 10f), 0f)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        paint.style = Paint.Style.FILL
        paint.color = Color.parseColor("#fd7171")
        paint.alpha = 150
        borderPaint.color = Color.BLACK
        borderPaint.style = Paint.Style.STROKE
        borderPaint.pathEffect = DashPathEffect(floatArrayOf(20f, 10f), 0f)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        paint.style = Paint.Style.FILL
        paint.color = Color.parseColor("#fd7171")
        paint.alpha = 150
        borderPaint.color = Color.BLACK
        borderPaint.style = Paint.Style.STROKE
        borderPaint.pathEffect = DashPathEffect(floatArrayOf(20f, 10f), 0f)
    }

    fun eatFly(frogX: Float, frogY: Float, flyX: Float, flyY: Float, listener: Animator.AnimatorListener) {
        LinearFunction.init(frogX, frogY, flyX, flyY)
        Log.i("noodles", "frogX: ${frogX}\n frogY:${frogY}\n flyX:${flyX}\n flyY: ${flyY}")
        // The first sample is the frog position. Earlier samples are not cleared here, only by
        // reset().
        sampleVertex.add(Vertex(frogX, frogY))
        // Extends the tongue: x runs from frogX to flyX over one second.
        val animator1 = ValueAnimator.ofFloat(frogX, flyX)
        animator1.duration = 1000
        animator1.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {

            var interpolator: Int = 0

            override fun onAnimationUpdate(animation: ValueAnimator?) {
                // Samples only on the 1st, 11th, 21st and later updates, so the number of points
                // follows the frame count, not the distance.
                if (interpolator++ % 10 == 0) {
                    val animatedValue = animation!!.animatedValue as Float
                    val y = LinearFunction.getY(animatedValue)
                    sampleVertex.add(Vertex(animatedValue, y))
                    invalidate()
                }
            }
        })

        val animator2 = ValueAnimator.ofFloat(0f, 1f)
        // Both animators start together in the set, so this delay begins the retraction 400 ms
        // after the extension ends, and it lasts 600 ms.
        animator2.startDelay = 1400
        animator2.duration = 600
        animator2.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            var interpolator: Int = 0
            override fun onAnimationUpdate(animation: ValueAnimator?) {
                if (interpolator++ % 10 == 0) {
                    if (sampleVertex.size > 0) {
                        // Drops the tip point, so the tongue shortens from the fly end back
                        // towards the frog.
                        sampleVertex.removeAt(sampleVertex.lastIndex)
                        invalidate()
                    }
                }

            }
        })

        // Cancelling the old set first stops its listeners from adding or removing samples
        // alongside the new ones.
        animSet.cancel()
        animSet = AnimatorSet()
        animSet.playTogether(animator1, animator2)
        animSet.addListener(listener)
        animSet.start()
    }

    override fun onDraw(canvas: Canvas) {
        val path = Path()
        // calcVertex needs at least two samples to produce any left or right points.
        if (sampleVertex.size > 1) {
            calcVertex()
            Log.i("noodles", "sampleVertex------>$sampleVertex")

            Log.i("noodles", "rightVertex------>$rightVertex")


            Log.i("noodles", "leftVertex------>$leftVertex")
            path.moveTo(sampleVertex[0].x, sampleVertex[0].y)
            leftVertex.forEach {
                path.lineTo(it.x, it.y)
            }
            // Rounds the tip: the curve runs from the last left point to the last right point and
            // is pulled towards the last sample.
            path.cubicTo(leftVertex.last().x, leftVertex.last().y, sampleVertex.last().x, sampleVertex.last().y, rightVertex.last().x, rightVertex.last().y)
            // Walks back along the right edge. Index 0 is skipped, and the fill closes the shape
            // back to the first sample.
            for (index in rightVertex.size - 1 downTo 1) {
                val vertex = rightVertex[index]
                path.lineTo(vertex.x, vertex.y)
            }
            canvas.drawPath(path, paint)
            canvas.drawPath(path, borderPaint)
        }
        super.onDraw(canvas)
    }

    fun reset() {
        // Clears all point lists, so the next eatFly starts a fresh tongue from its frog point.
        sampleVertex.clear()
        leftVertex.clear()
        rightVertex.clear()
        invalidate()
    }

    private fun calcVertex() {
        //N是采样次数
        val n = sampleVertex.size
        leftVertex.clear()
        rightVertex.clear()
        //N个采样点有N-1个区间,因为N个点已经是在左右控制点上的,所以N-1个区间就是有N-1个垂点.
        for (i in 1 until n) {
            val point = sampleVertex[i]
            val lastPoint = sampleVertex[i - 1]
            val subX = point.x - lastPoint.x
            val subY = point.y - lastPoint.y

            // Angle of the segment. atan gives the same value for both directions of travel, so
            // the branch below flips the signs. A zero subX makes the ratio infinite, which gives
            // a vertical angle.
            val jiajiao = atan(subY.toDouble() / subX)
            val leftPoint = Vertex()
            val rightPoint = Vertex()

            // Example: from (0,0) to (10,0) the angle is 0, so left is (0,-w) and right is (0,w).
            // Going from (10,0) to (0,0) gives left (10,w) and right (10,-w), so left stays on the
            // same side of the direction of travel.
            if (point.x > lastPoint.x) {
                leftPoint.x = (lastPoint.x + shapeWidth * sin(jiajiao)).toFloat()
                leftPoint.y = (lastPoint.y - shapeWidth * cos(jiajiao)).toFloat()
                rightPoint.x = (lastPoint.x - shapeWidth * sin(jiajiao)).toFloat()
                rightPoint.y = (lastPoint.y + shapeWidth * cos(jiajiao)).toFloat()
            } else {
                leftPoint.x = (lastPoint.x - shapeWidth * sin(jiajiao)).toFloat()
                leftPoint.y = (lastPoint.y + shapeWidth * cos(jiajiao)).toFloat()
                rightPoint.x = (lastPoint.x + shapeWidth * sin(jiajiao)).toFloat()
                rightPoint.y = (lastPoint.y - shapeWidth * cos(jiajiao)).toFloat()
            }

            //添加到左右多边形点的集合.
            leftVertex.add(leftPoint)
            rightVertex.add(rightPoint)


        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The children and the set are both cancelled on detach, so no update keeps calling
        // invalidate on a view that has left the window.
        animSet.childAnimations.forEach {
            it.cancel()
        }
        animSet.cancel()
    }

}
