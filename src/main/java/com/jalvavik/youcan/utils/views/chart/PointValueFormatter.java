/*
 * Shows each value rounded to the nearest whole number, so 2.5 becomes 3 and -2.5 becomes -2.
 */
package com.jalvavik.youcan.utils.views.chart;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * 折线上每个点的数值，显示为整数。
 */
public class PointValueFormatter extends ValueFormatter {

    @Override
    public String getFormattedValue(float value) {
        return String.valueOf(Math.round(value));
    }
}
