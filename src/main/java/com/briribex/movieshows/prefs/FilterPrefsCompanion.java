/*
 * Stateless companion holder; its public constructor ignores the marker argument and simply
 * delegates to the private no-argument one.
 */
package com.briribex.movieshows.prefs;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FilterPrefsCompanion {
    public FilterPrefsCompanion(DefaultConstructorMarker constructorMarker) {
        this();
    }

    private FilterPrefsCompanion() {
    }
}
