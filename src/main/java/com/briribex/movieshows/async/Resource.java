/*
 * Abstract base for the load states; subclasses pass null as the marker.
 */
package com.briribex.movieshows.async;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Resource<T> {
    private Resource() {
    }

    public Resource(final DefaultConstructorMarker marker) {
        this();
    }
}
