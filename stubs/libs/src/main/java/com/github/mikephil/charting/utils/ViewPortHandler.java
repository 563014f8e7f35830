/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no package registry serves:
 * a small working bar chart with only the members this app calls. This class is the rectangle, in view pixels, that the bars are drawn in.
 */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    private final RectF content = new RectF();

    public void setContent(float left, float top, float right, float bottom) {
        content.set(left, top, right, bottom);
    }

    public float contentLeft() {
        return content.left;
    }

    public float contentTop() {
        return content.top;
    }

    public float contentRight() {
        return content.right;
    }

    public float contentBottom() {
        return content.bottom;
    }

    /** Whether x is not left of the content; a hundredth of a pixel of rounding is allowed. */
    public boolean isInBoundsLeft(float x) {
        return x + 0.01f >= content.left;
    }

    /** Whether x is not right of the content; a hundredth of a pixel of rounding is allowed. */
    public boolean isInBoundsRight(float x) {
        return x - 0.01f <= content.right;
    }
}
