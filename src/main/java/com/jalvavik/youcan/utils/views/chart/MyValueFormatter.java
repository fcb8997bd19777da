/*
 * Formats chart values with digit grouping and exactly one decimal, then appends the suffix given
 * at construction; 1234.56 with suffix " m" becomes 1,234.6 m in a locale that groups with commas.
 */
package com.jalvavik.youcan.utils.views.chart;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

/**
 * 数值加单位（如 "%"、" m"），保留一位小数。
 */
public class MyValueFormatter extends ValueFormatter {

    private final DecimalFormat mFormat = new DecimalFormat("###,###,###,##0.0");
    private final String suffix;

    public MyValueFormatter(String suffix) {
        this.suffix = suffix;
    }

    @Override
    public String getFormattedValue(float value) {
        return mFormat.format(value) + suffix;
    }
}
