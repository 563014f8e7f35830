/*
 * Empty stateless class; outside callers can create it only through the marker constructor.
 */
package com.briribex.movieshows.adapters3;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EpisodeAdapterCompanion {
    private EpisodeAdapterCompanion() {
    }

    public EpisodeAdapterCompanion(DefaultConstructorMarker marker) {
        this();
    }
}
