/*
 * Clips an image view's drawing to a path built from the view's size: a rounded rectangle when
 * round_radius is positive, and a centred circle otherwise.
 */
package com.jalvavik.youcan.utils.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.jalvavik.youcan.R;

/**
 * 圆角图片：按 round_radius 裁剪圆角；不设置（0）时裁剪成圆形（头像）。
 */
public class RoundImageView extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private float radius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        radius = a.getDimension(R.styleable.RoundImageView_round_radius, 0f);
        a.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The path is rebuilt only when the size changes, because radius is read only once, from
        // the attributes.
        clipPath.reset();
        bounds.set(0, 0, w, h);
        if (radius > 0) {
            clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        } else {
            // On a 100×60 view the circle has radius 30 around (50, 30), which cuts off the sides.
            clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        // Restoring the saved count removes the clip again once the image has been drawn.
        canvas.restoreToCount(save);
    }
}
