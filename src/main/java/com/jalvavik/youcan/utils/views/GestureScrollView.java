/*
 * A ScrollView that passes each touch event to an optional GestureDetector set from outside, while
 * keeping normal scrolling.
 */
package com.jalvavik.youcan.utils.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class GestureScrollView extends ScrollView {

	public GestureScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public GestureScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GestureScrollView(Context context) {
		super(context);
	}
	GestureDetector gestureDetector;
	public void setGestureDetector(GestureDetector gestureDetector){
		this.gestureDetector = gestureDetector;
	}
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if(gestureDetector!=null){
			// Scrolling still runs; the detector already received this event in
			// dispatchTouchEvent.
			return super.onTouchEvent(ev);
		}else{
			// When no detector is set, only an error is logged and scrolling still works.
			Log.e("gestureDetector", "尚未设置gestureDetector");
			return super.onTouchEvent(ev);
		}
		
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if(gestureDetector!=null){
			// The detector sees every event first, including events later handled by child views,
			// and its return value is ignored.
			gestureDetector.onTouchEvent(ev);
		}
		super.dispatchTouchEvent(ev);
		// Returning true regardless of what super did marks every event as consumed for the
		// parent, so this view keeps receiving the rest of the gesture.
		return true;
	}

}
