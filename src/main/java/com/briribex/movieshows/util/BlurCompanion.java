/*
 * Holds no state; its only public constructor takes a marker argument, which BlurTransformation
 * passes as null.
 */
package com.briribex.movieshows.util;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BlurCompanion {
    private BlurCompanion() {
    }

    public BlurCompanion(DefaultConstructorMarker marker) {
        this();
    }
}
