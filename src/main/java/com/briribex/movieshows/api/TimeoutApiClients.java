/*
 * Builds the ApiClients set, then sets a one-minute connect timeout, a 30-second read timeout and
 * a 15-second write timeout on each of the three OkHttp builders through the inherited getters.
 */
package com.briribex.movieshows.api;

import android.content.Context;

import java.util.concurrent.TimeUnit;

public final class TimeoutApiClients extends ApiClients {
    public TimeoutApiClients(Context context) {
        super(context);
        // Each getter returns the same builder object, so these settings build up on one instance.
        getTmdbBuilder().connectTimeout(1L, TimeUnit.MINUTES);
        getTmdbBuilder().readTimeout(30L, TimeUnit.SECONDS);
        getTmdbBuilder().writeTimeout(15L, TimeUnit.SECONDS);

        getTraktBuilder().connectTimeout(1L, TimeUnit.MINUTES);
        getTraktBuilder().readTimeout(30L, TimeUnit.SECONDS);
        getTraktBuilder().writeTimeout(15L, TimeUnit.SECONDS);

        getOmdbBuilder().connectTimeout(1L, TimeUnit.MINUTES);
        getOmdbBuilder().readTimeout(30L, TimeUnit.SECONDS);
        getOmdbBuilder().writeTimeout(15L, TimeUnit.SECONDS);
    }
}
