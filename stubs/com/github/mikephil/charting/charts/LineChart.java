// Stand-in for MPAndroidChart's LineChart (chart renderer): draws each data set plainly as a polyline with circles, against its own axis.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends Chart<LineData> {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mDrawGridBackground = false;
    private boolean mHighlightPerDragEnabled = true;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /**
     * The drag, scale, grid-background and highlight flags are only stored; unlike MPAndroidChart,
     * this chart never pans, zooms, highlights or fills a grid background.
     */
    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    @Override
    protected void drawData(Canvas canvas) {
        // No axis, label or grid line is drawn, and the XAxis and YAxis objects play no part in
        // the scaling, unlike MPAndroidChart, which lays the data out against its axes.
        float left = px(8) + px(mExtraLeft);
        float top = px(8) + px(mExtraTop);
        float right = getWidth() - px(8) - px(mExtraRight);
        float bottom = getHeight() - legendHeight() - px(8) - px(mExtraBottom);
        if (right <= left || bottom <= top) {
            return;
        }
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE;
        for (LineDataSet set : mData.getDataSets()) {
            for (Entry e : set.getValues()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
            }
        }
        if (minX > maxX) {
            return;
        }
        Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
        line.setStyle(Paint.Style.STROKE);
        Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setTextAlign(Paint.Align.CENTER);
        for (LineDataSet set : mData.getDataSets()) {
            // Each set is scaled to its own y range, which always includes zero because both
            // bounds start at 0 (values 5 to 10 span 0 to 10); in MPAndroidChart, sets share the
            // range of the axis they depend on.
            float minY = 0, maxY = 0;
            for (Entry e : set.getValues()) {
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
            float spanY = maxY - minY == 0 ? 1 : maxY - minY;
            float spanX = maxX - minX == 0 ? 1 : maxX - minX;
            line.setColor(set.getColor(0));
            line.setStrokeWidth(px(set.getLineWidth()));
            dot.setColor(set.getCircleColor());
            text.setColor(set.getValueTextColor());
            text.setTextSize(px(set.getValueTextSize()));
            float px0 = 0, py0 = 0;
            boolean first = true;
            for (Entry e : set.getValues()) {
                float x = left + (e.getX() - minX) / spanX * (right - left);
                float y = bottom - (e.getY() - minY) / spanY * (bottom - top);
                if (!first) {
                    canvas.drawLine(px0, py0, x, y, line);
                }
                canvas.drawCircle(x, y, px(set.getCircleRadius()), dot);
                if (set.isDrawValuesEnabled()) {
                    canvas.drawText(set.format(e.getY()), x, y - px(set.getCircleRadius()) - px(2), text);
                }
                px0 = x;
                py0 = y;
                first = false;
            }
        }
    }
}
