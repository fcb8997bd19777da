/*
 * Stacks a PanView, which paints the sectors, under a centred start image in a RelativeLayout. A
 * spin rotates only the PanView, so the image stays upright like a pointer. setConfig copies
 * colours and sector count from a Builder and repaints. A click on the image reaches rotateBefore
 * only while no spin runs; the caller then picks the result and calls startRotate, which animates,
 * passes each frame to rotating and reports rotateEnd. The rotating flag guards both entry points
 * until the animation ends.
 */
package com.jalvavik.youcan.utils.views.lottery.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.utils.views.lottery.listener.RotateListener;

/**
 * 抽奖转盘：按 Builder 的颜色画出 mTypeNum 个扇形格子，中间是开始按钮。
 * 点击按钮回调 rotateBefore；startRotate(position) 转几圈后停在第 position 格（格子 0 在正上方，顺时针编号）。
 */
public class WheelSurfView extends RelativeLayout {

    private static final int ROUNDS = 5;
    private static final long DURATION = 4000;

    private final PanView panView;
    private final ImageView goImg;
    private RotateListener rotateListener;
    /**
     * Starts empty rather than null, so PanView can test its length before any setConfig.
     */
    private Integer[] mColors = new Integer[0];
    private int mTypeNum = 0;
    private boolean rotating = false;

    public WheelSurfView(Context context) {
        this(context, null);
    }

    public WheelSurfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        panView = new PanView(context);
        addView(panView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        goImg = new ImageView(context);
        goImg.setImageResource(R.drawable.jviews_wheel_go);
        LayoutParams goParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        goParams.addRule(CENTER_IN_PARENT, TRUE);
        addView(goImg, goParams);
        goImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!rotating && rotateListener != null) {
                    rotateListener.rotateBefore(goImg);
                }
            }
        });
    }

    public void setRotateListener(RotateListener rotateListener) {
        this.rotateListener = rotateListener;
    }

    public void setConfig(Builder builder) {
        if (builder.mColors != null) {
            // A null colour array keeps the previous colours, while the sector count is always
            // replaced.
            mColors = builder.mColors;
        }
        mTypeNum = builder.mTypeNum;
        panView.invalidate();
    }

    public void startRotate(final int position) {
        // Ignored while a spin runs or until a positive sector count is set, which also keeps the
        // sector angle below finite.
        if (rotating || mTypeNum <= 0) {
            return;
        }
        rotating = true;
        float sector = 360f / mTypeNum;
        // Starting from the current angle modulo 360 stops repeated spins from piling up ever
        // larger rotation values; a jump such as 1890 to 90 is a whole number of turns, so nothing
        // moves on screen.
        float current = panView.getRotation() % 360;
        // Sector "position" is centred at position*sector clockwise from the top; turning the pan
        // back by that angle brings it under the pointer.
        float target = ROUNDS * 360 + (360 - position * sector) % 360;
        // With 8 sectors of 45 degrees and position 2, (360 - 90) % 360 = 270, so the pan turns
        // from below 360 to 1800 + 270 = 2070 degrees, always forward and at least four full
        // turns. The modulo sends position 0 to 1800 rather than 2160.
        ValueAnimator animator = ValueAnimator.ofFloat(current, target);
        animator.setDuration(DURATION);
        // Decelerating over 4 s makes the wheel start fast and ease to a stop on the target.
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                panView.setRotation((Float) animation.getAnimatedValue());
                if (rotateListener != null) {
                    rotateListener.rotating(animation);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The flag is cleared before rotateEnd, so the listener may start another spin
                // from inside that callback.
                rotating = false;
                if (rotateListener != null) {
                    rotateListener.rotateEnd(position, "");
                }
            }
        });
        animator.start();
    }

    private class PanView extends View {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF oval = new RectF();

        PanView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Nothing is painted until setConfig gives both a positive count and at least one
            // colour.
            if (mTypeNum <= 0 || mColors.length == 0) {
                return;
            }
            // The wheel is the circle inside the largest centred square, so a 600 by 400 view gets
            // a 400 px circle starting 100 px from the left.
            float size = Math.min(getWidth(), getHeight());
            float left = (getWidth() - size) / 2;
            float top = (getHeight() - size) / 2;
            oval.set(left, top, left + size, top + size);
            float sector = 360f / mTypeNum;
            for (int i = 0; i < mTypeNum; i++) {
                // Colours repeat when there are fewer colours than sectors: three colours on eight
                // sectors give 0, 1, 2, 0, 1, 2, 0, 1.
                paint.setColor(mColors[i % mColors.length]);
                // Sector i is centred at i*sector clockwise from the top (-90 degrees).
                canvas.drawArc(oval, -90 + i * sector - sector / 2, sector, true, paint);
            }
        }
    }

    /**
     * 转盘的设置：格子颜色、类型（0 纯色，1 图文）、格子个数。
     */
    public static class Builder {
        private Integer[] mColors;
        private int mType;
        private int mTypeNum;

        public Builder setmColors(Integer[] mColors) {
            this.mColors = mColors;
            return this;
        }

        public Builder setmType(int mType) {
            this.mType = mType;
            return this;
        }

        public Builder setmTypeNum(int mTypeNum) {
            this.mTypeNum = mTypeNum;
            return this;
        }

        /**
         * Returns the same instance, so calling it before setConfig is optional.
         */
        public Builder build() {
            return this;
        }
    }
}
