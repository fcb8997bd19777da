/*
 * Stores one path node as public mutable fields. Nodes are built only through the three static
 * factories, which pick the operation code; the curve factory also fills in the first control
 * point.
 */
package com.jalvavik.youcan.breakthrough.view.animator;

/**
 * One node of an {@link AnimatorPath}: its end position, how it is reached (1 straight line, 2
 * quadratic curve, 3 cubic curve, anything else a jump) and the curve's control points.
 */
public class PathPoint {

    public static final int MOVE = 0;
    public static final int LINE = 1;
    public static final int SECOND_CURVE = 2;

    public float mX;
    public float mY;
    public float mContorl0X;
    public float mContorl0Y;
    public float mContorl1X;
    public float mContorl1Y;
    public int mOperation;

    private PathPoint(int operation, float x, float y) {
        mOperation = operation;
        mX = x;
        mY = y;
    }

    /**
     * Chains to the three-argument constructor so the operation and end point are set the same way
     * as for MOVE and LINE, then records the control point.
     */
    private PathPoint(float c0X, float c0Y, float x, float y) {
        this(SECOND_CURVE, x, y);
        mContorl0X = c0X;
        mContorl0Y = c0Y;
    }

    public static PathPoint moveTo(float x, float y) {
        return new PathPoint(MOVE, x, y);
    }

    public static PathPoint lineTo(float x, float y) {
        return new PathPoint(LINE, x, y);
    }

    public static PathPoint secondBesselCurveTo(float c0X, float c0Y, float x, float y) {
        return new PathPoint(c0X, c0Y, x, y);
    }
}
