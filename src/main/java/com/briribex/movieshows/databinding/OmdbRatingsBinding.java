/*
 * Exposes the ratings block's three rating TextViews, its progress bar and its LinearLayout as
 * public final fields. The protected constructor stores them after ViewDataBinding is set up.
 */
package com.briribex.movieshows.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class OmdbRatingsBinding extends ViewDataBinding {
    @NonNull
    public final TextView imdbRatings;

    @NonNull
    public final TextView metaRatings;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final LinearLayout ratingsLayout;

    @NonNull
    public final TextView rottenRatings;

    /**
     * OmdbRatingsBindingImpl passes slots 5, 4, 1, 2 and 3 for these parameters, so argument order
     * and slot order differ.
     */
    protected OmdbRatingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView imdbRatings, TextView metaRatings, ProgressBar progress,
            LinearLayout ratingsLayout, TextView rottenRatings) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imdbRatings = imdbRatings;
        this.metaRatings = metaRatings;
        this.progress = progress;
        this.ratingsLayout = ratingsLayout;
        this.rottenRatings = rottenRatings;
    }
}
