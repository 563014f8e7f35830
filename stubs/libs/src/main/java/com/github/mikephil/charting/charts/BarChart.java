/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no package registry serves:
 * a small working bar chart with only the members this app calls. This class is the chart view:
 * it fits the bars into its area, draws grid lines and axis labels through the axes' formatters,
 * and hands the bars and value labels to its renderer. It draws no legend or description and has
 * no touch gestures, so it never zooms or scales.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChart extends View implements BarDataProvider {
    private final ChartAnimator animator = new ChartAnimator(a -> postInvalidateOnAnimation());
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Transformer transformer = new Transformer();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarChartRenderer renderer = new BarChartRenderer(this, animator, viewPortHandler);
    private BarData data;
    private boolean fitBars;
    private boolean drawBarShadow;
    /**
     * In MPAndroidChart the grid background is off until setDrawGridBackground(true) is called;
     * here it starts on.
     */
    private boolean drawGridBackground = true;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ChartAnimator getAnimator() {
        return animator;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public BarChartRenderer getRenderer() {
        return renderer;
    }

    public void setRenderer(BarChartRenderer renderer) {
        this.renderer = renderer;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    @Override
    public BarData getBarData() {
        return data;
    }

    /** Fitted, the first and last bars touch the sides; else half an x unit is left around them. */
    public void setFitBars(boolean enabled) {
        this.fitBars = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        this.drawBarShadow = enabled;
    }

    @Override
    public boolean isDrawBarShadowEnabled() {
        return drawBarShadow;
    }

    /** A light grey fill behind the bars. */
    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    /** Has no effect: the stand-in has no gestures. */
    public void setPinchZoom(boolean enabled) {
    }

    /** Has no effect: the stand-in has no gestures, so it never scales. */
    public void setScaleEnabled(boolean enabled) {
    }

    public void animateXY(int durationX, int durationY, Easing.EasingFunction easingX, Easing.EasingFunction easingY) {
        animator.animateXY(durationX, durationY, easingX, easingY);
    }

    /** Both axes share one value range, so one transformer serves both. */
    @Override
    public Transformer getTransformer(YAxis.AxisDependency axis) {
        // The library keeps a separate transformer for each y axis, so the two axes can have
        // different ranges; here they always share one.
        return transformer;
    }

    @Override
    public boolean isInverted(YAxis.AxisDependency axis) {
        // This is always false here, unlike the library, which returns whether that axis was set
        // to be inverted.
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data the library draws its no-data text; here the view stays blank.
        if (data == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float pad = 8f * density;
        float textSize = 10f * density;
        labelPaint.setTextSize(textSize);
        linePaint.setStrokeWidth(density);

        // Value ranges: y always includes zero, the bars' base.
        float xMin = Float.MAX_VALUE;
        float xMax = -Float.MAX_VALUE;
        float yMin = 0f;
        float yMax = 0f;
        for (IBarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (xMin > xMax) {
            xMin = 0f;
            xMax = 0f;
        }
        float margin = fitBars ? data.getBarWidth() / 2f : 0.5f;
        xMin -= margin;
        xMax += margin;
        if (yMax == yMin) {
            yMax = yMin + 1f;
        }

        // Room around the bars for value labels and axis labels.
        float top = pad + BarChartRenderer.valueTextSize();
        float bottom = pad;
        boolean xLabels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled();
        if (xLabels && xAxis.getPosition() == XAxis.XAxisPosition.TOP) {
            top += textSize + pad / 2f;
        } else if (xLabels) {
            bottom += textSize + pad / 2f;
        }
        float left = pad + yLabelWidth(axisLeft, yMin, yMax, pad);
        float right = pad + yLabelWidth(axisRight, yMin, yMax, pad);
        viewPortHandler.setContent(left, top, getWidth() - right, getHeight() - bottom);
        transformer.prepare(xMin, xMax, yMin, yMax, viewPortHandler);

        if (drawGridBackground) {
            linePaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, getWidth() - right, getHeight() - bottom, linePaint);
        }
        drawYAxis(canvas, axisLeft, yMin, yMax, pad);
        drawYAxis(canvas, axisRight, yMin, yMax, pad);
        drawXAxis(canvas, xMin, xMax, pad);
        renderer.drawData(canvas);
        renderer.drawValues(canvas);
    }

    private float yLabelWidth(YAxis axis, float yMin, float yMax, float pad) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return 0f;
        }
        float widest = Math.max(labelPaint.measureText(axis.getValueFormatter().getFormattedValue(yMin, axis)),
                labelPaint.measureText(axis.getValueFormatter().getFormattedValue(yMax, axis)));
        return widest + pad / 2f;
    }

    /** labelCount evenly spaced values from yMin to yMax, with a grid line at each. */
    private void drawYAxis(Canvas canvas, YAxis axis, float yMin, float yMax, float pad) {
        if (!axis.isEnabled()) {
            return;
        }
        boolean leftSide = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        labelPaint.setColor(axis.getTextColor());
        labelPaint.setTextAlign(leftSide ? Paint.Align.RIGHT : Paint.Align.LEFT);
        linePaint.setColor(Color.LTGRAY);
        int count = Math.max(2, axis.getLabelCount());
        for (int k = 0; k < count; k++) {
            // The range is split evenly, with no rounding to the tidy intervals the library picks
            // for its y labels.
            float value = yMin + k * (yMax - yMin) / (count - 1);
            float[] point = {0f, value};
            transformer.pointValuesToPixel(point);
            if (axis.isDrawGridLinesEnabled()) {
                canvas.drawLine(viewPortHandler.contentLeft(), point[1], viewPortHandler.contentRight(), point[1], linePaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                float x = leftSide ? viewPortHandler.contentLeft() - pad / 2f : viewPortHandler.contentRight() + pad / 2f;
                canvas.drawText(axis.getValueFormatter().getFormattedValue(value, axis), x,
                        point[1] + labelPaint.getTextSize() / 3f, labelPaint);
            }
        }
    }

    /** Labels at whole x values, about labelCount of them, with a grid line at each. */
    private void drawXAxis(Canvas canvas, float xMin, float xMax, float pad) {
        if (!xAxis.isEnabled()) {
            return;
        }
        labelPaint.setColor(xAxis.getTextColor());
        labelPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
        float step = (float) Math.max(1.0, Math.ceil((xMax - xMin) / Math.max(1, xAxis.getLabelCount())));
        float y = xAxis.getPosition() == XAxis.XAxisPosition.TOP
                ? pad / 2f + labelPaint.getTextSize()
                : viewPortHandler.contentBottom() + pad / 2f + labelPaint.getTextSize();
        for (float value = (float) Math.ceil(xMin); value <= xMax; value += step) {
            float[] point = {value, 0f};
            transformer.pointValuesToPixel(point);
            if (xAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(point[0], viewPortHandler.contentTop(), point[0], viewPortHandler.contentBottom(), linePaint);
            }
            if (xAxis.isDrawLabelsEnabled()) {
                canvas.drawText(xAxis.getValueFormatter().getFormattedValue(value, xAxis), point[0], y, labelPaint);
            }
        }
    }
}
