/*
 * Empty final class with a private no-argument constructor and a public one taking a
 * DefaultConstructorMarker.
 */
package com.briribex.movieshows.adapters.media;

public final class EmptyCompanion {
    private EmptyCompanion() {
    }

    public EmptyCompanion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
    }
}
