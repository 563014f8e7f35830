/*
 * Carries no state. The public constructor takes a marker argument and only delegates to the
 * private one.
 */
package com.briribex.movieshows.liked.adapter;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NoInstanceHolder {
    private NoInstanceHolder() {
    }

    public NoInstanceHolder(DefaultConstructorMarker marker) {
        this();
    }
}
