/*
 * Empty holder with no fields or behaviour, instantiated for the static companion field of
 * CachedApiClients; the marker argument is ignored.
 */
package com.briribex.movieshows.api;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CachedApiClientsCompanion {
    private CachedApiClientsCompanion() {
    }

    public CachedApiClientsCompanion(DefaultConstructorMarker marker) {
        this();
    }
}
