/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no package registry serves:
 * a small working bar chart with only the members this app calls. This class maps chart values (x, y) to view pixels inside the view port.
 */
package com.github.mikephil.charting.utils;

public class Transformer {
    private float xMin;
    private float yMin;
    private float scaleX = 1f;
    private float scaleY = 1f;
    private float left;
    private float bottom;

    /** Fits the x range xMin..xMax and the y range yMin..yMax to the view port's content. */
    public void prepare(float xMin, float xMax, float yMin, float yMax, ViewPortHandler viewPort) {
        this.xMin = xMin;
        this.yMin = yMin;
        this.left = viewPort.contentLeft();
        this.bottom = viewPort.contentBottom();
        this.scaleX = (viewPort.contentRight() - left) / (xMax - xMin);
        this.scaleY = (bottom - viewPort.contentTop()) / (yMax - yMin);
    }

    /** Converts x, y pairs in place; larger y values go up the view. */
    public void pointValuesToPixel(float[] points) {
        for (int i = 0; i + 1 < points.length; i += 2) {
            points[i] = left + (points[i] - xMin) * scaleX;
            points[i + 1] = bottom - (points[i + 1] - yMin) * scaleY;
        }
    }
}
