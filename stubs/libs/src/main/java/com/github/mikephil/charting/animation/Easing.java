/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no package registry serves:
 * a small working bar chart with only the members this app calls. This class holds the easing curves the chart's animations can follow.
 */
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public final class Easing {
    public interface EasingFunction extends TimeInterpolator {
    }

    /** Bounces into the start of the motion and bounces out at its end. */
    public static final EasingFunction EaseInOutBounce = t -> t < 0.5f
            ? (1f - bounceOut(1f - 2f * t)) / 2f
            : (1f + bounceOut(2f * t - 1f)) / 2f;

    private Easing() {
    }

    /** Falls to 1 along a parabola and rebounds three times with shrinking hops. */
    private static float bounceOut(float t) {
        float k = 7.5625f;
        if (t < 1f / 2.75f) {
            return k * t * t;
        } else if (t < 2f / 2.75f) {
            t -= 1.5f / 2.75f;
            return k * t * t + 0.75f;
        } else if (t < 2.5f / 2.75f) {
            t -= 2.25f / 2.75f;
            return k * t * t + 0.9375f;
        }
        t -= 2.625f / 2.75f;
        return k * t * t + 0.984375f;
    }
}
