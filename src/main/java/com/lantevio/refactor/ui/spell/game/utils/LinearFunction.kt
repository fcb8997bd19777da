/*
 * Keeps a single line in shared object state, so init must run before getY and each init replaces
 * the line for every caller.
 */
package com.lantevio.refactor.ui.spell.game.utils

/**
 * The straight line through two points, y = k * x + b; init sets the points, getY reads the line.
 */
object LinearFunction {
    private var k = 0f
    private var b = 0f
    private var vertical = false
    private var x1 = 0f

    fun init(x1: Float, y1: Float, x2: Float, y2: Float) {
        this.x1 = x1
        vertical = x1 == x2
        // Equal x values give a constant line at y1.
        if (vertical) {
            k = 0f
            b = y1
        } else {
            // E.g. points (0, 1) and (2, 5) give k = 2 and b = 1, so getY(3) = 7.
            k = (y2 - y1) / (x2 - x1)
            b = y1 - k * x1
        }
    }

    fun getY(x: Float): Float = if (vertical) b else k * x + b
}
