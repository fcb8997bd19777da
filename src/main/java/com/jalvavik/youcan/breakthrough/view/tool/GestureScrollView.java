/*
 * A ScrollView that lets an outside GestureDetector see every touch event while still scrolling
 * normally. dispatchTouchEvent feeds each event to the detector and stores the result, then
 * onTouchEvent runs the normal scroll handling but returns that stored result. With no detector
 * set it behaves like a plain ScrollView, apart from logging an error.
 */
package com.jalvavik.youcan.breakthrough.view.tool;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class GestureScrollView extends ScrollView {
    GestureDetector gestureDetector;
    private boolean gestureHandled;

    public GestureScrollView(Context context) {
        super(context);
    }

    public GestureScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GestureScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Set this before any touches arrive, and passing null restores the plain ScrollView
     * behaviour.
     */
    public void setGestureDetector(GestureDetector detector) {
        gestureDetector = detector;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (gestureDetector != null) {
            super.onTouchEvent(ev);
            // Scrolling from super still runs, but its return value is discarded in favour of the
            // detector's verdict.
            return gestureHandled;
        } else {
            Log.e("gestureDetector", "尚未设置gestureDetector");
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (gestureDetector != null) {
            // The detector sees every event here before children do; onTouchEvent reuses this
            // result instead of passing the event to it again.
            gestureHandled = gestureDetector.onTouchEvent(ev);
        }
        super.dispatchTouchEvent(ev);
        // Always reporting true keeps the later move and up events of the gesture coming to this
        // view even when nothing consumed the down event.
        return true;
    }


}
