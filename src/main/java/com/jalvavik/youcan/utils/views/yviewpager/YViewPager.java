/*
 * Turns ViewPager's horizontal paging into vertical paging without changing its internals.
 * Incoming touch events have x and y swapped and rescaled before the base class sees them, so a
 * vertical swipe looks horizontal to it. The page transformer cancels the horizontal offset and
 * shifts each page vertically by the same fraction. With direction 0 all finger input is dropped.
 */
package com.jalvavik.youcan.utils.views.yviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * 竖直翻页的 ViewPager：页面上下排列，手指上下滑动翻页（横竖坐标对调后交给 ViewPager）。
 * setDirection(0) 关闭手指翻页，只能用 setCurrentItem 切换。
 */
public class YViewPager extends ViewPager {

    private int direction = 1;

    public YViewPager(Context context) {
        this(context, null);
    }

    public YViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setPageTransformer(true, new PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                // Undo the horizontal slide and move the page vertically instead.
                page.setTranslationX(page.getWidth() * -position);
                // position is the page's offset in pages: at -1 the page sits one height above, at
                // 1 one height below, and at 0 it fills the view.
                page.setTranslationY(page.getHeight() * position);
            }
        });
    }

    //0：不能用手指翻页；其他：竖直翻页
    public void setDirection(int direction) {
        this.direction = direction;
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Positions are rescaled as fractions, so in a 1080 by 1920 pager a touch at (540, 480)
        // becomes (270, 960), a quarter across and half down.
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;
        ev.setLocation(newX, newY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (direction == 0) {
            return false;
        }
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // The event is swapped back after the check because the same event object then goes on to
        // the children, which need the real coordinates.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (direction == 0) {
            return false;
        }
        return super.onTouchEvent(swapXY(ev));
    }
}
