/*
 * A ring progress view. The constructor reads the stroke width and colours from attributes, and
 * the synchronized setters store max and progress and ask for a redraw. onDraw draws the full
 * background ring and then the progress arc, both inside the largest centred square of the padded
 * area.
 */
package com.jalvavik.youcan.utils.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.jalvavik.youcan.R;

/**
 * 圆环进度：灰色底环上按 progress/max 画出进度弧（从顶部顺时针）。
 */
public class RxRoundProgress extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private int progress = 0;

    public RxRoundProgress(Context context) {
        this(context, null);
    }

    public RxRoundProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RxRoundProgress);
        // The stroke width defaults to 6dp and is shared by the ring and the arc, so the two
        // overlap exactly.
        float width = a.getDimension(R.styleable.RxRoundProgress_roundWidth,
                6 * getResources().getDisplayMetrics().density);
        ringPaint.setColor(a.getColor(R.styleable.RxRoundProgress_roundColor,
                getResources().getColor(R.color.jviews_progress_bg)));
        progressPaint.setColor(a.getColor(R.styleable.RxRoundProgress_roundProgressColor,
                getResources().getColor(R.color.jviews_accent)));
        a.recycle();
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(width);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(width);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * postInvalidate lets these setters be called off the UI thread.
     */
    public synchronized void setMax(int max) {
        this.max = max;
        postInvalidate();
    }

    public synchronized void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = ringPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        // Insetting by half the stroke keeps the ring inside the square: 200×120 with no padding
        // and a 12px stroke gives size 120, left 40 and the oval (46, 6, 154, 114).
        oval.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        // A max or progress of zero or less draws only the bare ring and avoids dividing by zero.
        if (max > 0 && progress > 0) {
            // Progress above max is capped at a full circle; 30 of 120 sweeps 90°, starting at
            // -90, which is the top.
            float sweep = 360f * Math.min(progress, max) / max;
            canvas.drawArc(oval, -90, sweep, false, progressPaint);
        }
    }
}
