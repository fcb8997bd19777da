/*
 * Turns off drag paging but leaves touches to the pages.
 */
package com.lantevio.refactor.ui.main

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager the user cannot swipe: pages change only through currentItem (the bottom tabs, the
 * next question).
 */
class MainViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    /**
     * Never intercepting leaves every touch to the child views.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = false

    /**
     * Ignoring its own touches means a drag never scrolls the pager.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean = false
}
