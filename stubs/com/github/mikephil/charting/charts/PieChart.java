// Stand-in for MPAndroidChart's PieChart (chart renderer): draws the slices plainly as arcs, with the centre hole and value texts.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

public class PieChart extends Chart<PieData> {
    private boolean mDrawHole = true;
    private float mHoleRadiusPercent = 50f;
    private boolean mDrawEntryLabels = true;
    private boolean mUsePercentValues = false;
    private float mEntryLabelTextSize = 13f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isDrawHoleEnabled() {
        return mDrawHole;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public float getHoleRadius() {
        return mHoleRadiusPercent;
    }

    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setEntryLabelTextSize(float size) {
        mEntryLabelTextSize = size;
    }

    @Override
    protected void drawData(Canvas canvas) {
        PieDataSet set = mData.getDataSetByIndex(0);
        float total = 0;
        for (PieEntry e : set.getValues()) {
            if (!Float.isNaN(e.getValue())) {
                total += Math.abs(e.getValue());
            }
        }
        float availH = getHeight() - legendHeight() - px(mExtraTop) - px(mExtraBottom);
        float radius = Math.min(getWidth(), availH) / 2f - px(16);
        if (radius <= 0 || total <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = px(mExtraTop) + availH / 2f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        Paint slice = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setTextAlign(Paint.Align.CENTER);
        text.setColor(set.getValueTextColor());
        text.setTextSize(px(set.getValueTextSize()));
        if (set.getValueTypeface() != null) {
            text.setTypeface(set.getValueTypeface());
        }
        float angle = -90f;
        for (int i = 0; i < set.getValues().size(); i++) {
            PieEntry e = set.getValues().get(i);
            float value = Float.isNaN(e.getValue()) ? 0 : Math.abs(e.getValue());
            float sweep = value / total * 360f;
            slice.setColor(set.getColor(i));
            // Slice space is subtracted from each sweep as degrees here; the library treats it as
            // dp.
            canvas.drawArc(oval, angle + set.getSliceSpace() / 2, Math.max(0, sweep - set.getSliceSpace()), true, slice);
            double mid = Math.toRadians(angle + sweep / 2);
            // Values outside the slice get no value line to their slice here, unlike the library.
            float r = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE ? radius + px(10)
                    : radius * 0.75f;
            float tx = cx + (float) Math.cos(mid) * r;
            float ty = cy + (float) Math.sin(mid) * r;
            if (set.isDrawValuesEnabled() && value > 0) {
                float shown = mUsePercentValues ? value / total * 100f : e.getValue();
                canvas.drawText(set.format(shown), tx, ty, text);
            }
            if (mDrawEntryLabels && e.getLabel() != null && value > 0) {
                // Entry labels take the value text colour here; the library draws them white by
                // default.
                text.setTextSize(px(mEntryLabelTextSize));
                canvas.drawText(e.getLabel(), tx, ty + px(mEntryLabelTextSize), text);
                text.setTextSize(px(set.getValueTextSize()));
            }
            angle += sweep;
        }
        if (mDrawHole) {
            slice.setColor(Color.WHITE);
            // The library also draws a translucent ring around the hole by default; this stub does
            // not.
            canvas.drawCircle(cx, cy, radius * mHoleRadiusPercent / 100f, slice);
        }
    }

    /** The legend of a pie lists the slices, each in its colour. */
    @Override
    protected void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled()) {
            return;
        }
        PieDataSet set = mData.getDataSetByIndex(0);
        Paint form = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mTextPaint.setTextSize(px(mLegend.getTextSize()));
        mTextPaint.setColor(mLegend.getTextColor());
        float size = px(mLegend.getFormSize());
        float width = 0;
        for (PieEntry e : set.getValues()) {
            width += size + px(4) + mTextPaint.measureText(e.getLabel() == null ? "" : e.getLabel()) + px(10);
        }
        // Vertical alignment is ignored and the legend always sits at the bottom, and RIGHT
        // alignment acts as LEFT here, unlike the library.
        float x = mLegend.getHorizontalAlignment() == com.github.mikephil.charting.components.Legend.LegendHorizontalAlignment.CENTER
                ? Math.max(px(4), (getWidth() - width) / 2f) : px(4);
        float y = getHeight() - px(4);
        for (int i = 0; i < set.getValues().size(); i++) {
            String label = set.getValues().get(i).getLabel() == null ? "" : set.getValues().get(i).getLabel();
            form.setColor(set.getColor(i));
            canvas.drawRect(x, y - size, x + size, y, form);
            x += size + px(4);
            canvas.drawText(label, x, y, mTextPaint);
            x += mTextPaint.measureText(label) + px(10);
        }
    }
}
