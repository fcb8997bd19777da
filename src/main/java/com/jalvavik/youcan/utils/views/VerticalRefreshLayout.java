/*
 * A SwipeRefreshLayout that stops intercepting a gesture once the finger has moved sideways past a
 * threshold, so horizontal swipes reach child views instead of starting a pull-to-refresh.
 */
package com.jalvavik.youcan.utils.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class VerticalRefreshLayout extends SwipeRefreshLayout {

    private float mPrevX;
    private int mTouchSlop;

    public VerticalRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration vc = ViewConfiguration.get( context );
        mTouchSlop = vc.getScaledTouchSlop();
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch ( ev.getAction() ) {
            case MotionEvent.ACTION_DOWN:
                // Start of the gesture; later moves are measured from this x.
                mPrevX = ev.getX();
                break;

            case MotionEvent.ACTION_MOVE:
                final float eX = ev.getX();
                final float xDiff = Math.abs(eX - mPrevX);
                // Example: with a scaled slop of 24 px the bound is 84, so a move 85 px sideways
                // returns false and the child keeps the events, while smaller moves fall through
                // to normal refresh handling.
                if(xDiff > mTouchSlop+60){
                    return false;
                }
        }

        return super.onInterceptTouchEvent( ev );

    }
}
