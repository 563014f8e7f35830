/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no package registry serves:
 * a small working bar chart with only the members this app calls. This class holds a ready-made bar palette (Material green, amber, red and blue).
 */
package com.github.mikephil.charting.utils;

public final class ColorTemplate {
    public static final int[] MATERIAL_COLORS = {0xFF4CAF50, 0xFFFFC107, 0xFFF44336, 0xFF2196F3};

    private ColorTemplate() {
    }
}
