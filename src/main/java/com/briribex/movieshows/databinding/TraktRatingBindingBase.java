/*
 * Holds the rating row's count text, rating text and RatingBar as final fields, each assigned once
 * by the constructor.
 */
package com.briribex.movieshows.databinding;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TraktRatingBindingBase extends ViewDataBinding {

    @NonNull
    public final TextView ratingCount;
    @NonNull
    public final TextView traktRating;
    @NonNull
    public final RatingBar traktRatingStar;

    /**
     * The two TextView parameters share a type, so ratingCount and traktRating must not be
     * swapped; TraktRatingBinding passes slot 3 and then slot 1.
     */
    protected TraktRatingBindingBase(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
            , android.widget.TextView ratingCount
            , android.widget.TextView traktRating
            , android.widget.RatingBar traktRatingStar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ratingCount = ratingCount;
        this.traktRating = traktRating;
        this.traktRatingStar = traktRatingStar;
    }
}
