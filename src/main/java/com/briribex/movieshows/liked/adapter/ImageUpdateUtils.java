/*
 * Holds nothing but two constructors; the public one delegates to the private one.
 */
package com.briribex.movieshows.liked.adapter;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ImageUpdateUtils {
    private ImageUpdateUtils() {
    }

    public ImageUpdateUtils(DefaultConstructorMarker marker) {
        this();
    }
}
