/*
 * Computes the point at fraction t between two path points so a value animator can move along a
 * path. The curve kind and its control points are read only from endValue, while startValue
 * contributes just its position. Any operation other than 1, 2 or 3 falls to the last branch,
 * which ignores t and jumps straight to the end point. With t = 0.5, start x 0, control x 10 and
 * end x 20, the quadratic branch gives 0.25*0 + 2*0.5*0.5*10 + 0.25*20 = 10.
 */
package com.jalvavik.youcan.breakthrough.view.animator;

import android.animation.TypeEvaluator;

public class PathEvaluator implements TypeEvaluator<PathPoint> {

    @Override
    public PathPoint evaluate(float t, PathPoint startValue, PathPoint endValue) {
        float x;
        float y;

        float oneMinusT = 1 - t;

        if (endValue.mOperation == 3) {
            //贝塞尔曲线的计算
            x = oneMinusT * oneMinusT * oneMinusT * (startValue.mX) + 3
                    * oneMinusT * oneMinusT * t * (endValue.mContorl0X) + 3 * oneMinusT * t
                    * t * (endValue.mContorl1X) + t * t * t * (endValue.mX);
            y = oneMinusT * oneMinusT * oneMinusT * (startValue.mY) + 3
                    * oneMinusT * oneMinusT * t * (endValue.mContorl0Y) + 3 * oneMinusT * t
                    * t * (endValue.mContorl1Y) + t * t * t * (endValue.mY);
        } else if (endValue.mOperation == 2) {
            // quadratic curve
            x = oneMinusT * oneMinusT * (startValue.mX) + 2
                    * oneMinusT * t * (endValue.mContorl0X) + t * t * (endValue.mX);
            y = oneMinusT * oneMinusT * (startValue.mY) + 2
                    * oneMinusT * t * (endValue.mContorl0Y) + t * t * (endValue.mY);
        } else if (endValue.mOperation == 1) {
            // straight line
            x = startValue.mX + t * (endValue.mX - startValue.mX);
            y = startValue.mY + t * (endValue.mY - startValue.mY);
        } else {
            //MOVE
            x = endValue.mX;
            y = endValue.mY;
        }
        // The result is built with moveTo, so it holds only the computed position and no control
        // points.
        return PathPoint.moveTo(x, y);
    }
}
