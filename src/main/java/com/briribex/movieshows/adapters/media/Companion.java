/*
 * Empty final class with a private constructor and a public one taking a DefaultConstructorMarker.
 * MovieListAdapter holds one instance.
 */
package com.briribex.movieshows.adapters.media;

public final class Companion {
    private Companion() {
    }

    public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
    }
}
