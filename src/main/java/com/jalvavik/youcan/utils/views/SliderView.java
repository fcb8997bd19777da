/*
 * A horizontal row whose inflated layout holds a content container; a view can be placed in it,
 * and horizontal drags scroll the row sideways to uncover a strip of mHolderWidth pixels on the
 * right. onTouchEvent moves the scroll offset directly, keeping it between 0 and mHolderWidth.
 * adjust then snaps a partly opened row open or closed. smoothScrollTo starts a Scroller animation
 * that computeScroll plays back frame by frame. shrink closes the row at once, while reset
 * animates the close.
 */
package com.jalvavik.youcan.utils.views;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.jalvavik.youcan.R;

public class SliderView extends LinearLayout {
    private static final String TAG = "SlideView";
    private static final int TAN = 2;
    private Context mContext;
    private Scroller mScroller;
    private LinearLayout mViewContent;
    /**
     * Starts as a dp count and is replaced by its pixel value in initView; every later comparison
     * and scroll target uses pixels.
     */
    private int mHolderWidth = 80; //当前右侧删除按钮宽度是80dp

    /**
     * Last touch point, updated on every move, so each move measures only the distance since the
     * previous event.
     */
    private float mLastX = 0;
    private float mLastY = 0;

    public SliderView(Context context) {
        super(context);
        initView();
    }

    public SliderView(Context context, Resources resources) {

        super(context);
        initView();
    }

    public SliderView(Context context, AttributeSet set) {
        super(context, set);
        initView();
    }

    public SliderView(Context context, View contentView) {
        super(context);
        initView();
        setContentView(contentView);
    }

    /**
     * Must run before setContentView, because mViewContent exists only after the layout is
     * inflated into this view. At density 2, the 80 dp width becomes 160 px.
     */
    private void initView() {
        // 设置该LinearLayout为横向布局
        this.setOrientation(LinearLayout.HORIZONTAL);
        // 获取该布局（LinearLayout）上下文
        mContext = getContext();
        // 初始化这个View
        mScroller = new Scroller(mContext);
        View.inflate(mContext, R.layout.view_slide_list_item, this);

        mViewContent = findViewById(R.id.view_content);

        // 右侧按钮宽度：dp转px
        mHolderWidth = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mHolderWidth, getResources().getDisplayMetrics()));
    }

    public void setContentView(View contentView) {
        mViewContent.addView(contentView);
    }

    /**
     * 收缩
     */
    public void shrink() {
        //X坐标为0，即没有右侧按钮出现时返回。 不执行下面语句
        if (getScrollX() == 0) {
            return;
        }
        // Jumps with no animation, unlike reset, which makes the same move smoothly.
        scrollTo(0, 0); //X=0, Y=0
    }

    /**
     * 复位
     */
    public void reset() {
        //X坐标为0，即没有右侧按钮出现时返回。 不执行下面语句
        if (getScrollX() == 0) {
            return;
        }
        smoothScrollTo(0, 0);
    }

    /**
     * 调整滑动
     *
     * @param isScrollToLeft 是否向左滑动
     */
    public void adjust(boolean isScrollToLeft) {
        /**如果当前X坐标为0，即左侧和右侧都不出现时返回。 不执行下面语句
         */
        int scrollX = getScrollX();
        // With a 160 px strip, scrollX 10 closes the row. At 100 (below 140) it opens only if the
        // last swipe went left. At 150 it opens either way. The 20 thresholds are plain pixels,
        // not dp.
        if (scrollX == 0) {
            return;
        }
        /**有按钮出现，但是出现宽度不够20时
         */
        if (scrollX < 20) {
            /**复位
             */
            smoothScrollTo(0, 0);
            /** 滑动距离小于（按钮宽度-20）时
             */
        } else if (scrollX < mHolderWidth - 20) {
            /** 如果当前向左滑动，则右侧按钮出现
             */
            if (isScrollToLeft) {
                smoothScrollTo(mHolderWidth, 0);
                /** 否则右侧按钮不出现
                 */
            } else {
                smoothScrollTo(0, 0);
            }

        } else {
            /** 右侧显示宽度接近按钮的宽度时候，就出现，不管向左滑动还是向右滑。
             */
            smoothScrollTo(mHolderWidth, 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        /** 获取触摸类型
         */
        int action = event.getAction();
        switch (action) {

            // Stores the press point so the first move is measured from it.
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float scrollX = event.getX();
                float scrollY = event.getY();

                /**横向偏移距离
                 */
                float sX = scrollX - mLastX;
                /**纵向偏移距离
                 */
                float sY = scrollY - mLastY;

                /** 记录当前xy坐标
                 */
                mLastX = scrollX;
                // A move counts only when |sX| is at least twice |sY|. For example, sX 10 with sY
                // 6 gives 10 < 12, so the row stays still.
                mLastY = scrollY;

                //横向滚动的距离大于纵向滚动才自动调整，目的是防止左右滚动时上下移动
                if (Math.abs(sX) < Math.abs(sY) * TAN) {
                    /** 高于正切值不执行下面操作
                     */
                    break;
                }

                // A finger moving left gives a negative sX and raises the offset: from 50 with sX
                // -30, tempX is 80. The result is clamped to 0..mHolderWidth.
                if (sX != 0) {
                    //scrollX=0：滑块左侧贴紧LinearLayout左侧，页面没有显示删除按钮
                    //scrollX>0：右侧删除显示部分
                    float tempX = getScrollX() - sX;
                    /** 若滑块向左滑动超出边界，则固定在边界位置
                     */
                    if (tempX < 0) {
                        tempX = 0;
                        /** 若滑块向右滑动超出边界，则固定在边界位置
                         */
                    } else if (tempX > mHolderWidth) {
                        tempX = mHolderWidth;
                    }
                    scrollTo((int) tempX, 0);
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 平滑滚动
     */
    private void smoothScrollTo(int destX, int destY) {
        int scrollX = getScrollX();
        // Duration is 3 ms per pixel, so opening a 160 px strip from closed takes 480 ms.
        // invalidate starts the redraw that drives computeScroll.
        int delta = destX - scrollX;
        /** startScroll(int startX, int startY, int dx, int dy, int duration)
         * startX:开始滚动的位置x坐标
         * startY:开始滚动的位置y坐标
         * dx:要滚动的x方向的距离
         * dy:要滚动的y方向的距离
         * duration:完成滚动需要的时间（毫秒）
         * 这里的dx和dy都是相对坐标
         */
        mScroller.startScroll(scrollX, 0, delta, 0, Math.abs(delta) * 3);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Runs during drawing. While the Scroller still reports motion, each frame applies its
        // position and asks for another redraw.
        if (mScroller.computeScrollOffset()) {
            /** 获取当前坐标值
             */
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
    }

    /** 是否已经显示右侧
     */
    public boolean isRightShow() {
        // Any positive offset counts, including a row that is only partly dragged open.
        return getScrollX() > 0;
    }
}
