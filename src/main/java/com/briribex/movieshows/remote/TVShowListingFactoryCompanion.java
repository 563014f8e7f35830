/*
 * Empty holder for TVShowListingFactory; the public constructor ignores its marker and calls the
 * private one.
 */
package com.briribex.movieshows.remote;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TVShowListingFactoryCompanion {
    private TVShowListingFactoryCompanion() {
    }

    public TVShowListingFactoryCompanion(DefaultConstructorMarker marker) {
        this();
    }
}
