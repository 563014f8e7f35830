package com.briribex.movieshows.api;

import android.content.Context;

import com.briribex.movieshows.api.interceptors.ApiKeyInterceptor;
import com.briribex.movieshows.api.interceptors.ApiKeyParamInterceptor;
import com.briribex.movieshows.api.interceptors.TraktHeadersInterceptor;

import h.t1;

import k.u1;
import k.v1;

/**
 * Holds one builder and one prebuilt instance per backend: tmdb, trakt and omdb.
 */
public class ApiClients {
    /**
     * Shared static companion, created once when the class loads.
     */
    public static final ApiClientsCompanion companion = new ApiClientsCompanion(null);
    private TmdbApi tmdbService;
    private TraktService traktService;
    private final t1 tmdbBuilder = new t1();
    private final t1 traktBuilder = new t1();
    private final t1 omdbBuilder = new t1();
    private final v1 tmdbRetrofit;
    private final v1 omdbRetrofit;
    private final v1 traktRetrofit;

    public ApiClients(Context context) {
        // Each backend gets its own interceptor, and none is shared between builders.
        this.tmdbBuilder.a(new ApiKeyParamInterceptor(context));
        this.omdbBuilder.a(new ApiKeyInterceptor(context));
        this.traktBuilder.a(new TraktHeadersInterceptor(context));
        // The clients are built only after their interceptors have been added
        this.tmdbRetrofit = new u1().b("https://api.themoviedb.org/3/").a(k.d2.a.a_2.f()).f(this.tmdbBuilder.c()).d();
        this.omdbRetrofit = new u1().b("http://www.omdbapi.com/").a(k.d2.a.a_2.f()).f(this.omdbBuilder.c()).d();
        this.traktRetrofit = new u1().b("https://api.trakt.tv/").a(k.d2.a.a_2.f()).f(this.traktBuilder.c()).d();
    }

    /**
     * The builders are exposed so that subclasses can adjust them after this constructor has run.
     */
    public final t1 getOmdbBuilder() {
        return this.omdbBuilder;
    }

    /**
     * Created on the first call and stored, so later calls return the same instance.
     */
    public final TmdbApi getTmdbService() {
        if (this.tmdbService == null) {
            this.tmdbService = this.tmdbRetrofit.b(TmdbApi.class);
        }
        TmdbApi tmdbApi = this.tmdbService;
        return tmdbApi;
    }

    public final t1 getTmdbBuilder() {
        return this.tmdbBuilder;
    }

    /**
     * Created on the first call and stored, so later calls return the same instance.
     */
    public final TraktService getTraktService() {
        if (this.traktService == null) {
            this.traktService = this.traktRetrofit.b(TraktService.class);
        }
        TraktService traktService = this.traktService;
        return traktService;
    }

    public final t1 getTraktBuilder() {
        return this.traktBuilder;
    }
}
