package com.briribex.movieshows.api;

import android.content.Context;

import java.util.concurrent.TimeUnit;

/**
 * Applies the same values to all three builders: one minute, 30 seconds and 15 seconds, each
 * through its own call.
 */
public final class TimeoutApiClients extends ApiClients {
    public TimeoutApiClients(Context context) {
        super(context);
        // These calls run after super(context) has returned, because the builders are only
        // reachable through the getters.
        getTmdbBuilder().e(1L, TimeUnit.MINUTES);
        getTmdbBuilder().J(30L, TimeUnit.SECONDS);
        getTmdbBuilder().K(15L, TimeUnit.SECONDS);

        getTraktBuilder().e(1L, TimeUnit.MINUTES);
        getTraktBuilder().J(30L, TimeUnit.SECONDS);
        getTraktBuilder().K(15L, TimeUnit.SECONDS);

        getOmdbBuilder().e(1L, TimeUnit.MINUTES);
        getOmdbBuilder().J(30L, TimeUnit.SECONDS);
        getOmdbBuilder().K(15L, TimeUnit.SECONDS);
    }
}
