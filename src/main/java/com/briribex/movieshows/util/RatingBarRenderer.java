/*
 * Draws each bar data set itself. It fills the bar buffer with animated, pixel-space rectangles,
 * then walks them four floats at a time, skipping bars left of the viewport and stopping at the
 * first bar past its right edge. Shadows and bars use drawRoundRect with the shared radius, or
 * plain drawRect when the radius is zero or below; colours are set per bar or once for the whole
 * set.
 */
package com.briribex.movieshows.util;

import android.graphics.Canvas;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Bar renderer that draws bars and their shadows with rounded corners while the radius is above zero.
 */
public final class RatingBarRenderer extends BarChartRenderer {
    /**
     * Corner radius in canvas units, used for both axes of every corner. It is read on each draw
     * and starts at 5.
     */
    private float radius;

    public RatingBarRenderer(@NonNull BarDataProvider chart, @NonNull ChartAnimator animator, @NonNull ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        this.radius = 5.0f;
    }

    /**
     * Any value at or below zero switches both shadows and bars to square corners; the new value
     * applies from the next drawDataSet call.
     */
    public final void setRadius(float f) {
        this.radius = f;
    }

    @Override
    protected void drawDataSet(@NonNull Canvas c, @NonNull IBarDataSet dataSet, int index) {
        // The transformer follows the data set's axis dependency, so sets on the left and right
        // axes map to pixels differently.
        Transformer trans = this.mChart.getTransformer(dataSet.getAxisDependency());
        this.mShadowPaint.setColor(dataSet.getBarShadowColor());
        float phaseX = this.mAnimator.getPhaseX();
        float phaseY = this.mAnimator.getPhaseY();
        BarBuffer buffer = this.mBarBuffers[index];
        // The animator's phases let a running animation shorten bars or feed fewer of them; at
        // phase 1 in both directions the bars are fed at full size.
        buffer.setPhases(phaseX, phaseY);
        buffer.setDataSet(index);
        buffer.setBarWidth(this.mChart.getBarData().getBarWidth());
        buffer.setInverted(this.mChart.isInverted(dataSet.getAxisDependency()));
        buffer.feed(dataSet);
        // After this call, buffer.buffer holds left, top, right and bottom in pixels for each bar,
        // which is why both loops step by 4.
        trans.pointValuesToPixel(buffer.buffer);

        int i;
        // With more than one colour, each bar picks its own colour inside the loop; with one
        // colour, the paint is set once before the loop.
        if (dataSet.getColors().size() > 1) {
            for(i = 0; i < buffer.size(); i += 4) {
                // Offset i + 2 is the right edge: a bar whose right edge is still left of the
                // viewport is skipped, not drawn.
                if (!this.mViewPortHandler.isInBoundsLeft(buffer.buffer[i + 2])) {
                    continue;
                }

                // Offset i is the left edge. Once a bar starts past the right bound, the remaining
                // bars are taken to lie further right, so drawing ends.
                if (!this.mViewPortHandler.isInBoundsRight(buffer.buffer[i])) {
                    break;
                }

                if (this.mChart.isDrawBarShadowEnabled()) {
                    if (this.radius > 0.0f) {
                        // The shadow spans the bar's width and the full content height, from
                        // contentTop to contentBottom, not just the bar's own height.
                        RectF shadowRect = new RectF(buffer.buffer[i], this.mViewPortHandler.contentTop(), buffer.buffer[i + 2], this.mViewPortHandler.contentBottom());
                        c.drawRoundRect(shadowRect, this.radius, this.radius, this.mShadowPaint);
                    } else {
                        c.drawRect(buffer.buffer[i], this.mViewPortHandler.contentTop(), buffer.buffer[i + 2], this.mViewPortHandler.contentBottom(), this.mShadowPaint);
                    }
                }

                // i / 4 is the bar index; for example, i = 8 is the third bar and asks the data
                // set for colour 2.
                this.mRenderPaint.setColor(dataSet.getColor(i / 4));
                float[] bars;
                if (this.radius > 0.0f) {
                    bars = buffer.buffer;
                    RectF barRect = new RectF(bars[i], bars[i + 1], bars[i + 2], bars[i + 3]);
                    c.drawRoundRect(barRect, this.radius, this.radius, this.mRenderPaint);
                } else {
                    bars = buffer.buffer;
                    c.drawRect(bars[i], bars[i + 1], bars[i + 2], bars[i + 3], this.mRenderPaint);
                }
            }
        } else {
            this.mRenderPaint.setColor(dataSet.getColor());

            for(i = 0; i < buffer.size(); i += 4) {
                if (!this.mViewPortHandler.isInBoundsLeft(buffer.buffer[i + 2])) {
                    continue;
                }

                if (!this.mViewPortHandler.isInBoundsRight(buffer.buffer[i])) {
                    // This return ends drawing just as the break above does, since nothing follows
                    // the loops.
                    return;
                }

                if (this.mChart.isDrawBarShadowEnabled()) {
                    if (this.radius > 0.0f) {
                        RectF shadowRect = new RectF(buffer.buffer[i], this.mViewPortHandler.contentTop(), buffer.buffer[i + 2], this.mViewPortHandler.contentBottom());
                        c.drawRoundRect(shadowRect, this.radius, this.radius, this.mShadowPaint);
                    } else {
                        c.drawRect(buffer.buffer[i], this.mViewPortHandler.contentTop(), buffer.buffer[i + 2], this.mViewPortHandler.contentBottom(), this.mShadowPaint);
                    }
                }

                float[] bars;
                if (this.radius > 0.0f) {
                    bars = buffer.buffer;
                    RectF barRect = new RectF(bars[i], bars[i + 1], bars[i + 2], bars[i + 3]);
                    c.drawRoundRect(barRect, this.radius, this.radius, this.mRenderPaint);
                } else {
                    bars = buffer.buffer;
                    c.drawRect(bars[i], bars[i + 1], bars[i + 2], bars[i + 3], this.mRenderPaint);
                }
            }
        }
    }
}
