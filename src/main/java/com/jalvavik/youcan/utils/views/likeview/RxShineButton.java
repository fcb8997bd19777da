/*
 * An image button whose showAnim plays two animations at once. The button itself scales up from
 * 0.4 with an overshoot. If init was given an Activity, a full-window ShineView is also added to
 * that Activity's decor view; it draws a ring of dots that move outward and shrink, and it removes
 * itself when done. ShineView reads the button's position on every frame, so the ring follows the
 * button if it moves. Without init only the scale animation runs.
 */
package com.jalvavik.youcan.utils.views.likeview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.jalvavik.youcan.R;

/**
 * 点赞按钮：showAnim 时图标弹一下，并从按钮中心向外放射一圈闪光点（画在 init 传入的 Activity 的最上层）。
 */
public class RxShineButton extends AppCompatImageView {

    private static final int SHINE_COUNT = 8;
    private static final long DURATION = 800;

    private Activity activity;

    public RxShineButton(Context context) {
        super(context);
    }

    public RxShineButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(Activity activity) {
        this.activity = activity;
    }

    public void showAnim() {
        // The pop takes half of DURATION, 400 ms. OvershootInterpolator with tension 3 carries the
        // scale past 1 before settling, and it ends at exactly 1, so the icon returns to its
        // normal size.
        ValueAnimator pop = ValueAnimator.ofFloat(0.4f, 1f);
        pop.setDuration(DURATION / 2);
        pop.setInterpolator(new OvershootInterpolator(3f));
        pop.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float scale = (Float) animation.getAnimatedValue();
                setScaleX(scale);
                setScaleY(scale);
            }
        });
        pop.start();
        if (activity != null) {
            // Adding to the decor view puts the overlay above all of the Activity's content, so
            // the dots can spread beyond the bounds of the button's own parent.
            final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            final ShineView shineView = new ShineView(getContext());
            decor.addView(shineView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            ValueAnimator shine = ValueAnimator.ofFloat(0f, 1f);
            shine.setDuration(DURATION);
            shine.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    shineView.fraction = (Float) animation.getAnimatedValue();
                    shineView.invalidate();
                }
            });
            shine.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Each showAnim call adds its own overlay and removes only that one, so quick
                    // repeated taps show several rings until each animation ends.
                    decor.removeView(shineView);
                }
            });
            shine.start();
        }
    }

    private class ShineView extends View {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int[] buttonLocation = new int[2];
        private final int[] selfLocation = new int[2];
        float fraction;

        ShineView(Context context) {
            super(context);
            paint.setColor(getResources().getColor(R.color.jviews_shine));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Both window locations are read on each draw and subtracted, turning the button's
            // centre into the overlay's coordinates. With the button at (300, 800), the overlay at
            // (0, 0) and a 100 px square button, the centre is (350, 850).
            RxShineButton.this.getLocationInWindow(buttonLocation);
            getLocationInWindow(selfLocation);
            float cx = buttonLocation[0] - selfLocation[0] + RxShineButton.this.getWidth() / 2f;
            float cy = buttonLocation[1] - selfLocation[1] + RxShineButton.this.getHeight() / 2f;
            // The ring radius grows from half to one and a half times the button's larger side,
            // while each dot shrinks from a twelfth of that side to nothing. For a 96 px button at
            // fraction 0.5, the dots sit 96 px out with a 4 px radius.
            float maxRadius = Math.max(RxShineButton.this.getWidth(), RxShineButton.this.getHeight());
            float distance = maxRadius * (0.5f + fraction);
            float dot = maxRadius / 12f * (1f - fraction);
            for (int i = 0; i < SHINE_COUNT; i++) {
                // Eight dots spaced 45 degrees apart, starting at the right and going clockwise in
                // screen coordinates.
                double angle = 2 * Math.PI * i / SHINE_COUNT;
                canvas.drawCircle(cx + (float) (distance * Math.cos(angle)),
                        cy + (float) (distance * Math.sin(angle)), dot, paint);
            }
        }
    }
}
