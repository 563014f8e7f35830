/*
 * Empty stateless class; only the constructor taking the ignored marker argument is visible
 * outside it.
 */
package com.briribex.movieshows.liked.adapter;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Companion {
    private Companion() {}

    public Companion(DefaultConstructorMarker marker) {
        this();
    }
}
