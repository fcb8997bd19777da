/*
 * A list that routes touch events to SliderView rows. On DOWN it finds the row under the finger
 * and remembers it, and it forwards DOWN and MOVE to that row. While the row is scrolled sideways,
 * the list keeps the events from ListView. On UP the row settles and the list cancels its own
 * gesture.
 */
package com.jalvavik.youcan.utils.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * 行是 SliderView（左滑露出右侧按钮）的列表：把横向滑动交给手指下的那一行，
 * 另一行被按下时先收起已展开的行。
 */
public class SilderListView extends ListView {

    /**
     * Kept after the gesture ends so isRightShow and hideRight can reach the row touched last.
     */
    private SliderView mFocusedItemView;
    private float mDownX;

    public SilderListView(Context context) {
        super(context);
    }

    public SilderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //是否有一行显示着右侧按钮
    public boolean isRightShow() {
        return mFocusedItemView != null && mFocusedItemView.isRightShow();
    }

    //收起显示着右侧按钮的那一行
    public void hideRight() {
        if (mFocusedItemView != null) {
            mFocusedItemView.reset();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                mDownX = event.getX();
                int position = pointToPosition((int) event.getX(), (int) event.getY());
                // pointToPosition gives an adapter position, and subtracting the first visible
                // position turns it into a child index: position 12 with 10 as the first visible
                // is child 2.
                View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
                SliderView touched = child instanceof SliderView ? (SliderView) child : null;
                // An open row is collapsed as soon as another row, or empty space, is pressed.
                if (mFocusedItemView != null && mFocusedItemView != touched && mFocusedItemView.isRightShow()) {
                    mFocusedItemView.reset();
                }
                mFocusedItemView = touched;
                if (touched != null) {
                    // The row takes its start point in the list coordinates of the MOVEs below.
                    touched.onTouchEvent(event);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE:
                if (mFocusedItemView != null) {
                    mFocusedItemView.onTouchEvent(event);
                    if (mFocusedItemView.getScrollX() != 0) {
                        // The row is sliding sideways: the list does not scroll or click meanwhile.
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mFocusedItemView != null && mFocusedItemView.getScrollX() != 0) {
                    // The argument tells the row whether the finger ended to the left of where it
                    // went down.
                    mFocusedItemView.adjust(event.getX() < mDownX);
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    // The cancel copy clears the list's pressed state and stops an item click from
                    // firing after the slide; the copy is recycled because obtain created it.
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }
}
