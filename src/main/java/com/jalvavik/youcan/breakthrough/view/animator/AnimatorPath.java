/*
 * Builds an ordered list of path points: each builder method turns its coordinates into a
 * PathPoint through the matching factory and appends it, so the points keep the order of the
 * calls.
 */
package com.jalvavik.youcan.breakthrough.view.animator;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A path for an ObjectAnimator: the points it passes, each saying how it is reached. Animated with
 * {@link PathEvaluator} over {@code getPoints().toArray()}.
 */
public class AnimatorPath {

    private final ArrayList<PathPoint> mPoints = new ArrayList<>();

    public void moveTo(float x, float y) {
        mPoints.add(PathPoint.moveTo(x, y));
    }

    public void lineTo(float x, float y) {
        mPoints.add(PathPoint.lineTo(x, y));
    }

    public void secondBesselCurveTo(float c0X, float c0Y, float x, float y) {
        mPoints.add(PathPoint.secondBesselCurveTo(c0X, c0Y, x, y));
    }

    /**
     * Returns the live list, not a copy, so points added later still show up in it.
     */
    public Collection<PathPoint> getPoints() {
        return mPoints;
    }
}
