/*
 * Empty companion holder for ReleaseDateAdapter; the marker constructor only delegates to the
 * private one.
 */
package com.briribex.movieshows.adapter;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ReleaseAdapterCompanion {
    private ReleaseAdapterCompanion() {
    }

    public ReleaseAdapterCompanion(DefaultConstructorMarker marker) {
        this();
    }
}
