/*
 * Empty final class; its public marker constructor only calls the private one.
 */
package com.briribex.movieshows.liked.adapter;

public final class ConstantsHolder {
    private ConstantsHolder() {
    }

    public ConstantsHolder(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
    }
}
