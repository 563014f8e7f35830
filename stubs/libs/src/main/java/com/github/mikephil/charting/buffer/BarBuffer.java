/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no package registry serves:
 * a small working bar chart with only the members this app calls. This class turns a data set's bars into rectangles, four floats each (left, top, right, bottom),
 * in chart values; a Transformer then turns them into pixels in place.
 */
package com.github.mikephil.charting.buffer;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarBuffer {
    public final float[] buffer;
    private int index;
    private float phaseX = 1f;
    private float phaseY = 1f;
    private float barWidth = 1f;
    private boolean inverted;
    /** Which of the chart's data sets the buffer holds. */
    private int dataSetIndex;

    /** size is the number of floats: four per bar. */
    public BarBuffer(int size) {
        buffer = new float[size];
    }

    public void setPhases(float phaseX, float phaseY) {
        this.phaseX = phaseX;
        this.phaseY = phaseY;
    }

    public void setDataSet(int index) {
        this.dataSetIndex = index;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }

    /**
     * Fills the buffer from the start with the first phaseX share of the bars, each scaled to
     * phaseY of its height. A bar spans from zero to its value; on an inverted axis the value end
     * takes the bottom place.
     */
    public void feed(IBarDataSet dataSet) {
        index = 0;
        int count = (int) Math.ceil(dataSet.getEntryCount() * phaseX);
        for (int i = 0; i < count && index + 4 <= buffer.length; i++) {
            BarEntry entry = dataSet.getEntryForIndex(i);
            float y = entry.getY() * phaseY;
            float top = Math.max(y, 0f);
            float bottom = Math.min(y, 0f);
            if (inverted) {
                float swap = top;
                top = bottom;
                bottom = swap;
            }
            buffer[index++] = entry.getX() - barWidth / 2f;
            buffer[index++] = top;
            buffer[index++] = entry.getX() + barWidth / 2f;
            buffer[index++] = bottom;
        }
    }

    /** The number of floats the last feed filled. */
    public int size() {
        return index;
    }
}
