/*
 * Animates a ProgressBar between two values by setting its progress on each animation frame.
 */
package com.briribex.movieshows.util;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

public final class ProgressAnimation extends Animation {
    private final float from;
    private final ProgressBar progressBar;
    private final float to;

    public ProgressAnimation(ProgressBar progressBar, float from, float to) {
        this.progressBar = progressBar;
        this.from = from;
        this.to = to;
    }

    @Override // android.view.animation.Animation
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // Linear mix of from and to, truncated to int: from 20 to 80 at time 0.5 gives 50, and at
        // 0.99 gives 79.
        this.progressBar.setProgress((int) (this.from + ((this.to - this.from) * interpolatedTime)));
    }
}
