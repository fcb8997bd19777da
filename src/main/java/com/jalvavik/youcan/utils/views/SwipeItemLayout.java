/*
 * Lays out a list row as a full-width first child with its menu children strung to its right, off
 * screen, and reveals the menus by scrolling the layout itself rather than moving the children.
 * OnSwipeItemTouchListener, attached to a RecyclerView, tracks the finger. On ACTION_DOWN it picks
 * the row under the finger; once a mostly sideways move passes the touch slop it takes over the
 * gesture and calls dragTo. On release it calls smoothTo to snap the row open or shut. dragTo and
 * smoothTo share one animator per row, so a new drag or snap cancels a running one, and only the
 * listener remembers which row is open.
 */
package com.jalvavik.youcan.utils.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 可左滑的列表项：第一个子控件占满整行，其余子控件（菜单）依次排在它右边，左滑露出。
 * RecyclerView 加上 OnSwipeItemTouchListener 后由它处理手指的横向滑动。
 */
public class SwipeItemLayout extends ViewGroup {

    private ValueAnimator animator;

    public SwipeItemLayout(Context context) {
        super(context);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The row always takes the full width offered, and the first child is forced to that
        // width, so the menus start exactly at the right edge.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Menus get an unbounded width spec, so a WRAP_CONTENT menu takes its natural width;
            // getMenuWidth later sums these measured widths.
            int childWidthSpec = i == 0
                    ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0,
                    child.getLayoutParams().width);
            int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height);
            child.measure(childWidthSpec, childHeightSpec);
            height = Math.max(height, child.getMeasuredHeight());
        }
        // Under an EXACTLY spec the given height wins over the tallest child; otherwise the
        // tallest child sets it.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
        // Menus follow the row's height.
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A menu is measured again only when its height differs: with a 48 px row, a menu
            // measured 40 px tall is redone at its own width by exactly 48 px.
            if (child.getVisibility() != GONE && child.getMeasuredHeight() != height) {
                child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Children sit side by side starting at 0. With a 1080 px row and two 150 px menus,
            // the menus occupy 1080 to 1230 and 1230 to 1380, which scrollX 0 to 300 brings into
            // view.
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    //菜单的总宽度，即最多能左滑的距离
    int getMenuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) width += child.getMeasuredWidth();
        }
        return width;
    }

    void dragTo(int x) {
        if (animator != null) animator.cancel();
        // Clamps to the range from 0 to the menu width, so a drag can neither pull the row right
        // of its rest position nor past the last menu; with 300 px of menus, -20 gives 0 and 350
        // gives 300.
        scrollTo(Math.max(0, Math.min(getMenuWidth(), x)), 0);
    }

    void smoothTo(int x) {
        if (animator != null) animator.cancel();
        // Animates from wherever the row is now, so a snap started mid-drag or mid-animation
        // continues smoothly; unlike dragTo the target is not clamped, and callers pass 0 or
        // getMenuWidth().
        animator = ValueAnimator.ofInt(getScrollX(), x);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        animator.start();
    }

    /**
     * 给 RecyclerView 用的触摸处理：横向拖动时拦截并拖动手指下的 SwipeItemLayout，
     * 松手时过半展开、不过半收起；按到另一项时先收起已展开的项。
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {

        /**
         * Minimum finger travel, in pixels for this display, before a move counts as a drag rather
         * than a tap.
         */
        private final int touchSlop;
        private SwipeItemLayout touchedItem;
        /**
         * Row left open after the last release, or null; the next ACTION_DOWN on any other row
         * closes it first.
         */
        private SwipeItemLayout openItem;
        private float downX;
        private float downY;
        /**
         * scrollX of the touched row at ACTION_DOWN, so a drag on an already open row continues
         * from its open position.
         */
        private int startScrollX;
        private boolean dragging;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    downX = e.getX();
                    downY = e.getY();
                    dragging = false;
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    touchedItem = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    // Returning true here claims the whole gesture. Because dragging is false,
                    // onTouchEvent then ignores it, so the touch that closes the open row does
                    // nothing else and never reaches the row under it.
                    if (openItem != null && openItem != touchedItem) {
                        openItem.smoothTo(0);
                        openItem = null;
                        return true;
                    }
                    startScrollX = touchedItem == null ? 0 : touchedItem.getScrollX();
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    float dx = e.getX() - downX;
                    float dy = e.getY() - downY;
                    // A drag needs three things: the touch began on a SwipeItemLayout, it moved
                    // past the slop, and it went more sideways than up or down. Vertical moves are
                    // left to the RecyclerView's own scrolling.
                    if (touchedItem != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                        dragging = true;
                        // Keeps the RecyclerView's parent from taking the horizontal gesture once
                        // the row owns it.
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                    break;
                }
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            if (!dragging || touchedItem == null) {
                return;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // A finger moving left lowers e.getX() and raises scrollX: a row starting open
                    // at 300 whose finger moves 100 px right gives dragTo(200).
                    touchedItem.dragTo(startScrollX + (int) (downX - e.getX()));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    int menuWidth = touchedItem.getMenuWidth();
                    // Half the menu width decides. With 300 px of menus, a release at 160 snaps
                    // open to 300 and records the row as open, while a release at 150 snaps shut
                    // to 0.
                    if (touchedItem.getScrollX() > menuWidth / 2) {
                        touchedItem.smoothTo(menuWidth);
                        openItem = touchedItem;
                    } else {
                        touchedItem.smoothTo(0);
                        openItem = null;
                    }
                    dragging = false;
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
