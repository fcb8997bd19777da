/*
 * Maps an x-axis position to a label from the list given at construction. The position is rounded
 * to the nearest index, so 2.4 reads labels[2] and 2.6 reads labels[3]. A null list, or an index
 * before 0 or past the end, gives an empty label.
 */
package com.jalvavik.youcan.utils.views.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/**
 * X 轴标签：第 i 个点显示名字列表里的第 i 个名字，列表外的位置不显示。
 */
public class MyXAxisFormatter extends ValueFormatter {

    private final List<String> labels;

    public MyXAxisFormatter(List<String> labels) {
        this.labels = labels;
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        int index = Math.round(value);
        if (labels == null || index < 0 || index >= labels.size()) {
            return "";
        }
        return labels.get(index);
    }
}
