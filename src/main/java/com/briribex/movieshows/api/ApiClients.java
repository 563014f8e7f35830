/*
 * Builds three Retrofit clients with Gson conversion, one each for the TMDB, OMDb and Trakt base
 * URLs. Each client sits on its own OkHttp builder, which carries a service-specific key or header
 * interceptor followed by an ApiAddressInterceptor. The TMDB and Trakt services are created from
 * their Retrofit instance on first request and reused afterwards. The builders stay reachable
 * through getters, so subclasses can change them after construction.
 */
package com.briribex.movieshows.api;

import android.content.Context;

import com.briribex.movieshows.api.interceptors.ApiAddressInterceptor;
import com.briribex.movieshows.api.interceptors.ApiKeyInterceptor;
import com.briribex.movieshows.api.interceptors.ApiKeyParamInterceptor;
import com.briribex.movieshows.api.interceptors.TraktHeadersInterceptor;



import retrofit2.Retrofit.Builder;
import retrofit2.Retrofit;

public class ApiClients {
    /**
     * Static instance of an empty companion that holds no state.
     */
    public static final ApiClientsCompanion companion = new ApiClientsCompanion(null);
    private TmdbApi tmdbService;
    private TraktService traktService;
    /**
     * Each builder is final and is kept after build(), so its getter returns the same object the
     * constructor configured.
     */
    private final okhttp3.OkHttpClient.Builder tmdbBuilder = new okhttp3.OkHttpClient.Builder();
    private final okhttp3.OkHttpClient.Builder traktBuilder = new okhttp3.OkHttpClient.Builder();
    private final okhttp3.OkHttpClient.Builder omdbBuilder = new okhttp3.OkHttpClient.Builder();
    private final Retrofit tmdbRetrofit;
    private final Retrofit omdbRetrofit;
    private final Retrofit traktRetrofit;

    public ApiClients(Context context) {
        // OkHttp runs application interceptors in the order they are added, so on every call
        // ApiKeyParamInterceptor sees the request before ApiAddressInterceptor does.
        this.tmdbBuilder.addInterceptor(new ApiKeyParamInterceptor(context)).addInterceptor(new ApiAddressInterceptor());
        this.omdbBuilder.addInterceptor(new ApiKeyInterceptor(context)).addInterceptor(new ApiAddressInterceptor());
        this.traktBuilder.addInterceptor(new TraktHeadersInterceptor(context)).addInterceptor(new ApiAddressInterceptor());
        // The clients are built only after their interceptors have been added
        this.tmdbRetrofit = new Builder().baseUrl("https://api.themoviedb.org/3/").addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create()).client(this.tmdbBuilder.build()).build();
        this.omdbRetrofit = new Builder().baseUrl("http://www.omdbapi.com/").addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create()).client(this.omdbBuilder.build()).build();
        this.traktRetrofit = new Builder().baseUrl("https://api.trakt.tv/").addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create()).client(this.traktBuilder.build()).build();
    }

    /**
     * OMDb gets only this builder getter; this class has no OMDb service getter, although
     * omdbRetrofit is built.
     */
    public final okhttp3.OkHttpClient.Builder getOmdbBuilder() {
        return this.omdbBuilder;
    }

    public final TmdbApi getTmdbService() {
        // The first call creates the Retrofit proxy and stores it, so later callers share that one
        // instance.
        if (this.tmdbService == null) {
            this.tmdbService = this.tmdbRetrofit.create(TmdbApi.class);
        }
        TmdbApi tmdbApi = this.tmdbService;
        return tmdbApi;
    }

    public final okhttp3.OkHttpClient.Builder getTmdbBuilder() {
        return this.tmdbBuilder;
    }

    public final TraktService getTraktService() {
        // Created on first use and reused afterwards, like the TMDB service.
        if (this.traktService == null) {
            this.traktService = this.traktRetrofit.create(TraktService.class);
        }
        TraktService traktService = this.traktService;
        return traktService;
    }

    public final okhttp3.OkHttpClient.Builder getTraktBuilder() {
        return this.traktBuilder;
    }
}
