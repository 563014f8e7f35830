/*
 * Turns a chart axis position into text by using it as an index into a fixed label array; 2.7
 * truncates to index 2, and out-of-range positions throw.
 */
package com.briribex.movieshows.util;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public final class AxisLabelFormatter implements IAxisValueFormatter {
    private final String[] labels;

    public AxisLabelFormatter(String[] values) {
        this.labels = values;
    }

    @Override // com.github.mikephil.charting.formatter.IAxisValueFormatter
    public String getFormattedValue(float value, AxisBase axis) {
        return this.labels[(int) value];
    }
}
