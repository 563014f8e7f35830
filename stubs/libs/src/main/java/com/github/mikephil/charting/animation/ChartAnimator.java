/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no package registry serves:
 * a small working bar chart with only the members this app calls. This class runs the grow-in animations: the x phase is the share of bars shown, the y phase the
 * share of each bar's height.
 */
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;

public class ChartAnimator {
    private final ValueAnimator.AnimatorUpdateListener listener;
    private float phaseX = 1f;
    private float phaseY = 1f;

    /** The listener is told of every animation frame, so the chart can redraw. */
    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        this.listener = listener;
    }

    public float getPhaseX() {
        return phaseX;
    }

    public float getPhaseY() {
        return phaseY;
    }

    /** A duration of zero or less shows that direction at once. */
    public void animateXY(int durationX, int durationY, Easing.EasingFunction easingX, Easing.EasingFunction easingY) {
        animate(durationX, easingX, true);
        animate(durationY, easingY, false);
    }

    private void animate(int duration, TimeInterpolator easing, boolean x) {
        if (duration <= 0) {
            setPhase(x, 1f);
            return;
        }
        setPhase(x, 0f);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setInterpolator(easing);
        animator.addUpdateListener(a -> {
            setPhase(x, (Float) a.getAnimatedValue());
            listener.onAnimationUpdate(a);
        });
        animator.start();
    }

    private void setPhase(boolean x, float phase) {
        if (x) {
            phaseX = phase;
        } else {
            phaseY = phase;
        }
    }
}
