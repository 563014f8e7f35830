package com.briribex.movieshows.api;

import android.content.Context;

import com.briribex.movieshows.api.interceptors.ApiKeyInterceptor;
import com.briribex.movieshows.api.interceptors.ApiKeyParamInterceptor;
import com.briribex.movieshows.api.interceptors.TraktHeadersInterceptor;
import com.briribex.movieshows.util.CrashLogger;
import com.briribex.movieshows.util.MediaUtils;

import h.f2;
import h.l1;
import h.t1;
import h.z1;

import java.io.File;
import java.util.concurrent.TimeUnit;

import k.u1;
import k.v1;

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
    private final v1 tmdbRetrofit;
    private final v1 traktRetrofit;
    private final v1 omdbRetrofit;
    private TmdbApi tmdbService;
    private TraktService traktService;
    private OmdbApi omdbService;

    public CachedApiClients(Context context, int cacheMinutes, int cacheDays) {
        this.appContext = context;
        this.cacheMinutes = cacheMinutes;
        this.cacheDays = cacheDays;

        // Each client calls createHttpCache and createOfflineInterceptor/createOnlineInterceptor
        // itself, so no builder shares an instance with another.
        t1 tmdbClient = new t1()
            .a(createOfflineInterceptor())
            .b(createOnlineInterceptor())
            .d(createHttpCache());
        t1 traktClient = new t1()
            .a(createOfflineInterceptor())
            .b(createOnlineInterceptor())
            .d(createHttpCache());
        t1 omdbClient = new t1()
            .a(createOfflineInterceptor())
            .b(createOnlineInterceptor())
            .d(createHttpCache());

        // The key and header interceptors are added after the cache setup calls on each builder.
        tmdbClient.a(new ApiKeyParamInterceptor(context));
        traktClient.a(new TraktHeadersInterceptor(context));
        omdbClient.a(new ApiKeyInterceptor(context));

        this.tmdbRetrofit = new u1()
            .b("https://api.themoviedb.org/3/")
            .a(k.d2.a.a_2.f())
            .f(tmdbClient.c())
            .d();
        this.traktRetrofit = new u1()
            .b("https://api.trakt.tv/")
            .a(k.d2.a.a_2.f())
            .f(traktClient.c())
            .d();
        this.omdbRetrofit = new u1()
            .b("http://www.omdbapi.com/")
            .a(k.d2.a.a_2.f())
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
    private h.l createHttpCache() {
        h.l result;
        try {
            // 104857600 is 100 × 1024 × 1024. The directory lives under the app's cache dir.
            result = new h.l(new File(this.appContext.getCacheDir(), "http-cache"), 104857600L);
        } catch (Exception it) {
            // The failure is only recorded; construction of the clients continues.
            CrashLogger.INSTANCE.recordException(it);
            result = null;
        }
        return result;
    }

    // Rewrites the response cache headers: short max-age while online, long max-stale while offline
    private l1 createOnlineInterceptor() {
        return it -> {
            f2 response = it.a(it.h());
            // Connectivity is checked per response, so the header written depends on the network
            // state at that moment.
            h.o createCacheControl = (MediaUtils.INSTANCE.isOnline(this.appContext)
                ? new h.m().c(this.cacheMinutes, TimeUnit.MINUTES)
                : new h.m().d(this.cacheDays, TimeUnit.DAYS)).a();
            return response.f0().r("Pragma").r("Cache-Control").j("Cache-Control", String.valueOf(createCacheControl)).c();
        };
    }

    // While offline, lets the request be served from a cache entry up to seven days stale
    private l1 createOfflineInterceptor() {
        return it -> {
            z1 request = it.h();
            // When online, the request is passed on unchanged.
            if (!MediaUtils.INSTANCE.isOnline(this.appContext)) {
                // The fixed 7 days here is separate from cacheDays. Changing the constructor
                // argument does not affect it.
                h.o createCacheControl = new h.m().d(7, TimeUnit.DAYS).a();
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
