/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no package registry serves:
 * a small working bar chart with only the members this app calls. This class draws a bar chart's bars and their value labels; subclasses may draw the bars their
 * own way by overriding drawDataSet.
 */
package com.github.mikephil.charting.renderer;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class BarChartRenderer {
    protected final BarDataProvider mChart;
    protected final ChartAnimator mAnimator;
    protected final ViewPortHandler mViewPortHandler;
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected BarBuffer[] mBarBuffers = new BarBuffer[0];
    /** Bar width in x-axis units for this class's own drawDataSet; zero takes the data's width. */
    private float barWidth;

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        this.mChart = chart;
        this.mAnimator = animator;
        this.mViewPortHandler = viewPortHandler;
        mRenderPaint.setStyle(Paint.Style.FILL);
        mShadowPaint.setStyle(Paint.Style.FILL);
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mValuePaint.setTextSize(valueTextSize());
    }

    /** Height of the value labels in pixels, which the chart leaves room for above the bars. */
    public static float valueTextSize() {
        return 9f * Resources.getSystem().getDisplayMetrics().density;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    /** Makes one buffer per data set, with room for all its bars. */
    public void initBuffers() {
        List<IBarDataSet> sets = mChart.getBarData().getDataSets();
        mBarBuffers = new BarBuffer[sets.size()];
        for (int i = 0; i < mBarBuffers.length; i++) {
            mBarBuffers[i] = new BarBuffer(sets.get(i).getEntryCount() * 4);
        }
    }

    public void drawData(Canvas c) {
        initBuffers();
        List<IBarDataSet> sets = mChart.getBarData().getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            drawDataSet(c, sets.get(i), i);
        }
    }

    /** Plain rectangles, each over its shadow when shadows are on. */
    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        BarData data = mChart.getBarData();
        BarBuffer buffer = mBarBuffers[index];
        buffer.setPhases(mAnimator.getPhaseX(), mAnimator.getPhaseY());
        buffer.setDataSet(index);
        buffer.setBarWidth(barWidth > 0f ? barWidth : data.getBarWidth());
        buffer.setInverted(mChart.isInverted(dataSet.getAxisDependency()));
        buffer.feed(dataSet);
        mChart.getTransformer(dataSet.getAxisDependency()).pointValuesToPixel(buffer.buffer);
        mShadowPaint.setColor(dataSet.getBarShadowColor());
        for (int i = 0; i < buffer.size(); i += 4) {
            float[] b = buffer.buffer;
            if (!mViewPortHandler.isInBoundsLeft(b[i + 2]) || !mViewPortHandler.isInBoundsRight(b[i])) {
                continue;
            }
            if (mChart.isDrawBarShadowEnabled()) {
                c.drawRect(b[i], mViewPortHandler.contentTop(), b[i + 2], mViewPortHandler.contentBottom(), mShadowPaint);
            }
            mRenderPaint.setColor(dataSet.getColor(i / 4));
            c.drawRect(b[i], b[i + 1], b[i + 2], b[i + 3], mRenderPaint);
        }
    }

    /** Each bar's value, through its data set's formatter, just beyond the bar's end. */
    public void drawValues(Canvas c) {
        List<IBarDataSet> sets = mChart.getBarData().getDataSets();
        float gap = mValuePaint.getTextSize() / 3f;
        for (int i = 0; i < sets.size(); i++) {
            IBarDataSet dataSet = sets.get(i);
            Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
            mValuePaint.setColor(dataSet.getValueTextColor());
            int count = (int) Math.ceil(dataSet.getEntryCount() * mAnimator.getPhaseX());
            for (int j = 0; j < count; j++) {
                BarEntry entry = dataSet.getEntryForIndex(j);
                float[] point = {entry.getX(), entry.getY() * mAnimator.getPhaseY()};
                trans.pointValuesToPixel(point);
                if (!mViewPortHandler.isInBoundsLeft(point[0]) || !mViewPortHandler.isInBoundsRight(point[0])) {
                    continue;
                }
                String text = dataSet.getValueFormatter().getFormattedValue(entry.getY(), entry, i, mViewPortHandler);
                boolean up = entry.getY() >= 0f != mChart.isInverted(dataSet.getAxisDependency());
                float y = up ? point[1] - gap : point[1] + gap + mValuePaint.getTextSize();
                c.drawText(text, point[0], y, mValuePaint);
            }
        }
    }
}
