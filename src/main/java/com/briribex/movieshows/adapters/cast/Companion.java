/*
 * Stateless holder whose public constructor ignores its marker and delegates to the private one.
 */
package com.briribex.movieshows.adapters.cast;

// Companion holder of PeopleImagesAdapter
public final class Companion {
    private Companion() {}

    public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
    }
}
