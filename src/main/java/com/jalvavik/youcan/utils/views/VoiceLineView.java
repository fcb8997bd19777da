/*
 * Draws a horizontal sine line whose height follows the last volume given and which keeps moving
 * while visible. setVolume clamps and stores the level and asks for a redraw. onDraw rebuilds one
 * path across the width from that level, then advances the phase and schedules the next frame, so
 * the view animates itself without a separate animator.
 */
package com.jalvavik.youcan.utils.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.jalvavik.youcan.R;

/**
 * 录音音量线：一条左右两端收拢的正弦波，振幅跟随 setVolume（0-100），显示时不断向前流动。
 */
public class VoiceLineView extends View {

    private static final int MAX_VOLUME = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float volume = 0;
    private float phase = 0;

    public VoiceLineView(Context context) {
        this(context, null);
    }

    public VoiceLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(getResources().getColor(R.color.jviews_accent));
    }

    public void setVolume(int volume) {
        // Out-of-range input is clamped: -5 becomes 0 and 150 becomes 100.
        this.volume = Math.max(0, Math.min(MAX_VOLUME, volume));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        float centerY = getHeight() / 2f;
        // A little movement stays even in silence, so the line shows it is listening.
        float amplitude = (getHeight() / 2f - paint.getStrokeWidth()) * Math.max(volume, 4) / MAX_VOLUME;
        path.reset();
        for (int x = 0; x <= width; x += 2) {
            float t = (float) x / width;
            // The half-sine envelope is 0 at both ends and 1 in the middle, pinning the line to
            // the centre at the edges; the inner sine spans two full waves across the width.
            float envelope = (float) Math.sin(Math.PI * t);
            float y = centerY + amplitude * envelope * (float) Math.sin(4 * Math.PI * t + phase);
            if (x == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, paint);
        // Each frame shifts the wave by 0.3 rad and requests the next, so the loop stops by itself
        // once the view is no longer VISIBLE.
        if (getVisibility() == VISIBLE) {
            phase += 0.3f;
            postInvalidateOnAnimation();
        }
    }
}
