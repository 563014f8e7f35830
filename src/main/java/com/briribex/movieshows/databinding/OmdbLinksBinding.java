/*
 * Declares eight TextView fields named after link targets and stores the views passed to the
 * protected constructor after handing the binding component, root and local field count to
 * ViewDataBinding. ActivityDetailBindingImpl extends this class and supplies the views from ids
 * named activity_detail_*_btn.
 */
package com.briribex.movieshows.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class OmdbLinksBinding extends ViewDataBinding {
    @NonNull
    public final TextView googleLink;

    @NonNull
    public final TextView imdbLink;

    @NonNull
    public final TextView justWatchLink;

    @NonNull
    public final TextView letterboxdLink;

    @NonNull
    public final TextView metacriticLink;

    @NonNull
    public final TextView tmdbLink;

    @NonNull
    public final TextView traktLink;

    @NonNull
    public final TextView wikipediaLink;

    /**
     * Parameters are alphabetical by field name, google through wikipedia, and the subclass passes
     * its slots in that order.
     */
    protected OmdbLinksBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView googleLink, TextView imdbLink, TextView justWatchLink,
            TextView letterboxdLink, TextView metacriticLink, TextView tmdbLink,
            TextView traktLink, TextView wikipediaLink) {
        super(_bindingComponent, _root, _localFieldCount);
        this.googleLink = googleLink;
        this.imdbLink = imdbLink;
        this.justWatchLink = justWatchLink;
        this.letterboxdLink = letterboxdLink;
        this.metacriticLink = metacriticLink;
        this.tmdbLink = tmdbLink;
        this.traktLink = traktLink;
        this.wikipediaLink = wikipediaLink;
    }
}
