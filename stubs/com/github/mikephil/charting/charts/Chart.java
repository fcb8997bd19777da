// Stand-in for MPAndroidChart's Chart (chart renderer): a View holding data, description and legend; subclasses draw plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;

public abstract class Chart<T extends ChartData<? extends DataSet<?>>> extends View {
    protected T mData;
    protected Description mDescription = new Description();
    protected Legend mLegend = new Legend();
    protected boolean mTouchEnabled = true;
    protected float mExtraLeft, mExtraTop, mExtraRight, mExtraBottom;
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setTouchEnabled(boolean enabled) {
        // Only stored: this stub handles no touch, whereas MPAndroidChart turns its gesture
        // handling on or off with this flag.
        mTouchEnabled = enabled;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraLeft = left;
        mExtraTop = top;
        mExtraRight = right;
        mExtraBottom = bottom;
    }

    public void notifyDataSetChanged() {
        // Only redraws; MPAndroidChart instead recomputes the data ranges and offsets here and
        // leaves the redraw to a later invalidate().
        invalidate();
    }

    protected float px(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mTextPaint.setTextSize(px(12));
        mTextPaint.setColor(Color.GRAY);
        if (mData == null || mData.getDataSetCount() == 0) {
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        drawData(canvas);
        drawLegend(canvas);
        if (mDescription.isEnabled() && mDescription.getText() != null && !mDescription.getText().isEmpty()) {
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            mTextPaint.setTextSize(px(mDescription.getTextSize()));
            mTextPaint.setColor(mDescription.getTextColor());
            canvas.drawText(mDescription.getText(), getWidth() - px(4), getHeight() - px(4), mTextPaint);
        }
    }

    protected abstract void drawData(Canvas canvas);

    /** One legend line at the bottom: a colour square and the label of each data set. */
    protected void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled()) {
            return;
        }
        Paint form = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mTextPaint.setTextSize(px(mLegend.getTextSize()));
        mTextPaint.setColor(mLegend.getTextColor());
        float size = px(mLegend.getFormSize());
        float x = px(4);
        float y = getHeight() - px(4);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            DataSet<?> set = mData.getDataSetByIndex(i);
            form.setColor(set.getColor(0));
            canvas.drawRect(x, y - size, x + size, y, form);
            x += size + px(4);
            String label = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(label, x, y, mTextPaint);
            x += mTextPaint.measureText(label) + px(10);
        }
    }

    /** Space kept at the bottom for the legend. */
    protected float legendHeight() {
        return mLegend.isEnabled() ? px(Math.max(mLegend.getTextSize(), mLegend.getFormSize())) + px(8) : 0;
    }
}
