/*
 * Stateless class; its public constructor ignores the marker and calls the private one.
 */
package com.briribex.movieshows.liked.adapter;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CallbackFactory {
    private CallbackFactory() {
    }

    public CallbackFactory(DefaultConstructorMarker marker) {
        this();
    }
}
