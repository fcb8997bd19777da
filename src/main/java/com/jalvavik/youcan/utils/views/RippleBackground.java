/*
 * A layout that shows growing, fading circles behind its content. The constructor adds four
 * hidden, centred circle views of 64dp. startRippleAnimation makes them visible and runs one
 * AnimatorSet of endlessly repeating scale and alpha animators, staggered so the circles follow
 * each other at even intervals.
 */
package com.jalvavik.youcan.utils.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalvavik.youcan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 水波纹背景：startRippleAnimation 后，几个圆从中心依次放大并淡出，循环不停（放在它里面的子控件在波纹之上）。
 */
public class RippleBackground extends RelativeLayout {

    private static final int RIPPLE_COUNT = 4;
    private static final int DURATION = 3000;
    private static final float MAX_SCALE = 4f;

    /**
     * One paint shared by all the circle views, which read it through the outer instance.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<RippleView> rippleViews = new ArrayList<>();
    private AnimatorSet animatorSet;

    public RippleBackground(Context context) {
        this(context, null);
    }

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.jviews_accent));
        int size = Math.round(64 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < RIPPLE_COUNT; i++) {
            RippleView rippleView = new RippleView(context);
            LayoutParams params = new LayoutParams(size, size);
            params.addRule(CENTER_IN_PARENT, TRUE);
            rippleView.setVisibility(INVISIBLE);
            // The circles are added at indexes 0 to 3 before any inflated children, so they draw
            // underneath those children.
            addView(rippleView, i, params);
            rippleViews.add(rippleView);
        }
    }

    public void startRippleAnimation() {
        // Returns early while the previous set still runs, so repeated calls do not stack a second
        // set of animators on the same views.
        if (animatorSet != null && animatorSet.isRunning()) {
            return;
        }
        List<Animator> animators = new ArrayList<>();
        // 3000 / 4 gives 750 ms, so circle i begins at i × 750 ms: at 0, 750, 1500 and 2250 ms.
        int delay = DURATION / RIPPLE_COUNT;
        for (int i = 0; i < rippleViews.size(); i++) {
            RippleView rippleView = rippleViews.get(i);
            rippleView.setVisibility(VISIBLE);
            // Each circle grows from 64dp to 256dp while its alpha falls from 1 to 0 over 3000 ms.
            animators.add(repeat(ObjectAnimator.ofFloat(rippleView, "scaleX", 1f, MAX_SCALE), i * delay));
            animators.add(repeat(ObjectAnimator.ofFloat(rippleView, "scaleY", 1f, MAX_SCALE), i * delay));
            animators.add(repeat(ObjectAnimator.ofFloat(rippleView, "alpha", 1f, 0f), i * delay));
        }
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        animatorSet.start();
    }

    private static Animator repeat(ObjectAnimator animator, long delay) {
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        // The start delay applies only before the first run and each repeat follows straight on,
        // so the gap between circles is kept.
        animator.setStartDelay(delay);
        animator.setDuration(DURATION);
        return animator;
    }

    private class RippleView extends View {

        RippleView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The circle fills the view's square; the growth comes from the view's scale
            // properties, not from redrawing.
            float radius = Math.min(getWidth(), getHeight()) / 2f;
            canvas.drawCircle(radius, radius, radius, paint);
        }
    }
}
