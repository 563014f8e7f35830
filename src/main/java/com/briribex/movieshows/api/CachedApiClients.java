package com.briribex.movieshows.api;

import android.content.Context;

import com.briribex.movieshows.api.interceptors.ApiKeyInterceptor;
import com.briribex.movieshows.api.interceptors.ApiKeyParamInterceptor;
import com.briribex.movieshows.api.interceptors.TraktHeadersInterceptor;
import com.briribex.movieshows.util.CrashLogger;
import com.briribex.movieshows.util.MediaUtils;

import okhttp3.Response;
import okhttp3.Interceptor;

import okhttp3.Request;

import java.io.File;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit.Builder;
import retrofit2.Retrofit;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Same three backends as ApiClients, but each client is set up with the offline interceptor, the
 * online interceptor and an "http-cache" directory.
 */
public final class CachedApiClients {
    public static final CachedApiClientsCompanion companion = new CachedApiClientsCompanion(null);
    private final Context appContext;
    private final int cacheMinutes;
    private final int cacheDays;
    private final Retrofit tmdbRetrofit;
    private final Retrofit traktRetrofit;
    private final Retrofit omdbRetrofit;
    private TmdbApi tmdbService;
    private TraktService traktService;
    private OmdbApi omdbService;

    public CachedApiClients(Context context, int cacheMinutes, int cacheDays) {
        this.appContext = context;
        this.cacheMinutes = cacheMinutes;
        this.cacheDays = cacheDays;

        // Each client calls createHttpCache and createOfflineInterceptor/createOnlineInterceptor
        // itself, so no builder shares an instance with another.
        okhttp3.OkHttpClient.Builder tmdbClient = new okhttp3.OkHttpClient.Builder()
            .a(createOfflineInterceptor())
            .b(createOnlineInterceptor())
            .d(createHttpCache());
        okhttp3.OkHttpClient.Builder traktClient = new okhttp3.OkHttpClient.Builder()
            .a(createOfflineInterceptor())
            .b(createOnlineInterceptor())
            .d(createHttpCache());
        okhttp3.OkHttpClient.Builder omdbClient = new okhttp3.OkHttpClient.Builder()
            .a(createOfflineInterceptor())
            .b(createOnlineInterceptor())
            .d(createHttpCache());

        // The key and header interceptors are added after the cache setup calls on each builder.
        tmdbClient.a(new ApiKeyParamInterceptor(context));
        traktClient.a(new TraktHeadersInterceptor(context));
        omdbClient.a(new ApiKeyInterceptor(context));

        this.tmdbRetrofit = new Builder()
            .b("https://api.themoviedb.org/3/")
            .a(retrofit2.converter.gson.GsonConverterFactory.create())
            .f(tmdbClient.c())
            .d();
        this.traktRetrofit = new Builder()
            .b("https://api.trakt.tv/")
            .a(retrofit2.converter.gson.GsonConverterFactory.create())
            .f(traktClient.c())
            .d();
        this.omdbRetrofit = new Builder()
            .b("http://www.omdbapi.com/")
            .a(retrofit2.converter.gson.GsonConverterFactory.create())
            .f(omdbClient.c())
            .d();
    }

    // Default-arguments constructor: bit 2 selects the default minutes, bit 4 the default days
    public CachedApiClients(Context context, int cacheMinutes, int cacheDays, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: a mask of 6 gives (5, 14). A mask of 2 gives 5 minutes and keeps the cacheDays
        // passed in.
        this(context, (defaultsMask & 2) != 0 ? 5 : cacheMinutes, (defaultsMask & 4) != 0 ? 14 : cacheDays);
    }

    /**
     * Returns null instead of throwing, and that null is then passed to the builders.
     */
    private okhttp3.Cache createHttpCache() {
        okhttp3.Cache result;
        try {
            // 104857600 is 100 × 1024 × 1024. The directory lives under the app's cache dir.
            result = new okhttp3.Cache(new File(this.appContext.getCacheDir(), "http-cache"), 104857600L);
        } catch (Exception it) {
            // The failure is only recorded; construction of the clients continues.
            CrashLogger.INSTANCE.recordException(it);
            result = null;
        }
        return result;
    }

    // Rewrites the response cache headers: short max-age while online, long max-stale while offline
    private Interceptor createOnlineInterceptor() {
        return it -> {
            Response response = it.a(it.h());
            // Connectivity is checked per response, so the header written depends on the network
            // state at that moment.
            okhttp3.CacheControl createCacheControl = (MediaUtils.INSTANCE.isOnline(this.appContext)
                ? new okhttp3.CacheControl.Builder().c(this.cacheMinutes, TimeUnit.MINUTES)
                : new okhttp3.CacheControl.Builder().d(this.cacheDays, TimeUnit.DAYS)).a();
            return response.f0().r("Pragma").r("Cache-Control").j("Cache-Control", String.valueOf(createCacheControl)).c();
        };
    }

    // While offline, lets the request be served from a cache entry up to seven days stale
    private Interceptor createOfflineInterceptor() {
        return it -> {
            Request request = it.h();
            // When online, the request is passed on unchanged.
            if (!MediaUtils.INSTANCE.isOnline(this.appContext)) {
                // The fixed 7 days here is separate from cacheDays. Changing the constructor
                // argument does not affect it.
                okhttp3.CacheControl createCacheControl = new okhttp3.CacheControl.Builder().d(7, TimeUnit.DAYS).a();
                request = request.i().f("Pragma").f("Cache-Control").b(createCacheControl).a();
            }
            return it.a(request);
        };
    }

    /**
     * Created on the first call and stored, so later calls return the same instance.
     */
    public final OmdbApi getOmdbService() {
        if (this.omdbService == null) {
            this.omdbService = this.omdbRetrofit.b(OmdbApi.class);
        }
        OmdbApi omdbApi = this.omdbService;
        return omdbApi;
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

    public final TraktService getTraktService() {
        if (this.traktService == null) {
            this.traktService = this.traktRetrofit.b(TraktService.class);
        }
        TraktService traktService = this.traktService;
        return traktService;
    }
}
