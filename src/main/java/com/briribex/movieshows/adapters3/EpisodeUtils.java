/*
 * Has no members except two constructors; the public one delegates to the private one.
 */
package com.briribex.movieshows.adapters3;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EpisodeUtils {
    private EpisodeUtils() {
    }

    public EpisodeUtils(DefaultConstructorMarker marker) {
        this();
    }
}
