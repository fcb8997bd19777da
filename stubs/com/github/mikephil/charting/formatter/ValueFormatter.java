// Stand-in for MPAndroidChart's ValueFormatter (chart renderer): turns a value into the text drawn for it; subclasses override what they change.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public abstract class ValueFormatter {
    /** The text of a value; by default one decimal. */
    public String getFormattedValue(float value) {
        // The library's default gives String.valueOf(value) instead.
        return String.format(java.util.Locale.ROOT, "%.1f", value);
    }

    /** The text of an axis label; by default getFormattedValue. */
    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
