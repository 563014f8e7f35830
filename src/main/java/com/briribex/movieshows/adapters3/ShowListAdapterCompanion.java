/*
 * Memberless companion type whose public constructor, taking a DefaultConstructorMarker, only
 * delegates to the private one.
 */
package com.briribex.movieshows.adapters3;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ShowListAdapterCompanion {
    private ShowListAdapterCompanion() {}

    public ShowListAdapterCompanion(DefaultConstructorMarker marker) {
        this();
    }
}
