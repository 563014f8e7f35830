/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no package registry serves:
 * a small working bar chart with only the members this app calls. This class is the chart's description; the stand-in holds no text, so it draws nothing.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
