/*
 * Empty holder for MovieListingFactory; its public constructor ignores the marker and calls the
 * private one.
 */
package com.briribex.movieshows.movie;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MovieListingFactoryCompanion {
    private MovieListingFactoryCompanion() {
    }

    public MovieListingFactoryCompanion(DefaultConstructorMarker marker) {
        this();
    }
}
