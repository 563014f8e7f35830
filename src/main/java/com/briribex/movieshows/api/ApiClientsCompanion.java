/*
 * Empty holder with no fields or behaviour, instantiated for the static companion field of
 * ApiClients.
 */
package com.briribex.movieshows.api;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ApiClientsCompanion {
    private ApiClientsCompanion() {
    }

    public ApiClientsCompanion(DefaultConstructorMarker marker) {
        this();
    }
}
