/*
 * A horizontal bar that draws a rounded background, then a rounded fill whose width is the
 * progress share of the view's width, then the percentage centred on top.
 */
package com.jalvavik.youcan.utils.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.jalvavik.youcan.R;

/**
 * 横向下载进度条（0-100），进度上写出百分比。
 */
public class RxProgressBar extends View {

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float progress = 0;

    public RxProgressBar(Context context) {
        this(context, null);
    }

    public RxProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgPaint.setColor(getResources().getColor(R.color.jviews_progress_bg));
        progressPaint.setColor(getResources().getColor(R.color.jviews_accent));
        textPaint.setColor(getResources().getColor(R.color.jviews_text_dark));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgress(float progress) {
        // Clamps to 0–100, so 150 becomes 100 and -5 becomes 0; postInvalidate allows calls from a
        // download thread.
        this.progress = Math.max(0, Math.min(100, progress));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, r, r, bgPaint);
        // At 40 on a bar 300px wide, the fill is 120px wide.
        rect.set(0, 0, getWidth() * progress / 100f, getHeight());
        canvas.drawRoundRect(rect, r, r, progressPaint);
        // ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // until the text sits centred vertically.
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        // The cast drops the fraction, so 42.7 shows as 42%.
        canvas.drawText((int) progress + "%", getWidth() / 2f, y, textPaint);
    }
}
