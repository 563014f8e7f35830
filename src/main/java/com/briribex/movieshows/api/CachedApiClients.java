/*
 * Builds TMDB, Trakt and OMDb Retrofit clients that share one 100 MiB disk cache in the app cache
 * directory, and rewrites cache headers so that responses can be reused when the device is
 * offline. Every call first passes an application interceptor that, while the device is offline,
 * accepts cache entries up to seven days stale. Responses fetched from the network get a
 * Cache-Control header whose max-age or max-stale comes from cacheMinutes or cacheDays. Each
 * Retrofit service is created on first use and reused afterwards.
 */
package com.briribex.movieshows.api;

import android.content.Context;

import com.briribex.movieshows.api.interceptors.ApiAddressInterceptor;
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

public final class CachedApiClients {
    public static final CachedApiClientsCompanion companion = new CachedApiClientsCompanion(null);
    private final Context appContext;
    /**
     * Max-age, in minutes, written onto network responses while the device is online. The
     * default-arguments constructor makes it 5.
     */
    private final int cacheMinutes;
    /**
     * Max-stale, in days, written onto network responses while the device is offline. The
     * default-arguments constructor makes it 14.
     */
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

        // Each client calls createOfflineInterceptor/createOnlineInterceptor itself; the single
        // http-cache instance is shared by all three builders.
        okhttp3.Cache httpCache = createHttpCache();
        // httpCache may be null when createHttpCache failed, and it is passed on as is. The
        // offline interceptor is the first application interceptor, so it rewrites the request
        // before the key and header interceptors added below. The online interceptor is a network
        // interceptor, so it sees only responses that come from the network and not those served
        // from the cache.
        okhttp3.OkHttpClient.Builder tmdbClient = new okhttp3.OkHttpClient.Builder()
            .addInterceptor(createOfflineInterceptor())
            .addNetworkInterceptor(createOnlineInterceptor())
            .cache(httpCache);
        okhttp3.OkHttpClient.Builder traktClient = new okhttp3.OkHttpClient.Builder()
            .addInterceptor(createOfflineInterceptor())
            .addNetworkInterceptor(createOnlineInterceptor())
            .cache(httpCache);
        okhttp3.OkHttpClient.Builder omdbClient = new okhttp3.OkHttpClient.Builder()
            .addInterceptor(createOfflineInterceptor())
            .addNetworkInterceptor(createOnlineInterceptor())
            .cache(httpCache);

        // These are added after the offline interceptor, so on every call they run after it in
        // OkHttp's order.
        tmdbClient.addInterceptor(new ApiKeyParamInterceptor(context)).addInterceptor(new ApiAddressInterceptor());
        traktClient.addInterceptor(new TraktHeadersInterceptor(context)).addInterceptor(new ApiAddressInterceptor());
        omdbClient.addInterceptor(new ApiKeyInterceptor(context)).addInterceptor(new ApiAddressInterceptor());

        this.tmdbRetrofit = new Builder()
            .baseUrl("https://api.themoviedb.org/3/")
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
            .client(tmdbClient.build())
            .build();
        this.traktRetrofit = new Builder()
            .baseUrl("https://api.trakt.tv/")
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
            .client(traktClient.build())
            .build();
        this.omdbRetrofit = new Builder()
            .baseUrl("http://www.omdbapi.com/")
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
            .client(omdbClient.build())
            .build();
    }

    /** Kotlin callers' form with both defaults: 5 minutes, 14 days. */
    public CachedApiClients(Context context) {
        // Passes 0 for both values. Mask 6 has both the 2 bit and the 4 bit set, so both zeros are
        // replaced.
        this(context, 0, 0, 6, null);
    }

    // Default-arguments constructor: bit 2 selects the default minutes, bit 4 the default days
    public CachedApiClients(Context context, int cacheMinutes, int cacheDays, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: mask 2 with (context, 0, 30) gives 5 minutes and 30 days, while mask 0 keeps
        // both arguments. The marker argument is not read.
        this(context, (defaultsMask & 2) != 0 ? 5 : cacheMinutes, (defaultsMask & 4) != 0 ? 14 : cacheDays);
    }

    /**
     * Uses the directory <cacheDir>/http-cache with a limit of 104857600 bytes (100 × 1024 ×
     * 1024). An Exception from getCacheDir or from the Cache constructor is sent to CrashLogger
     * and null is returned, so construction goes on without a cache object.
     */
    private okhttp3.Cache createHttpCache() {
        okhttp3.Cache result;
        try {
            result = new okhttp3.Cache(new File(this.appContext.getCacheDir(), "http-cache"), 104857600L);
        } catch (Exception it) {
            CrashLogger.INSTANCE.recordException(it);
            result = null;
        }
        return result;
    }

    // Rewrites the response cache headers: short max-age while online, long max-stale while offline
    private Interceptor createOnlineInterceptor() {
        return it -> {
            // The request goes through first; connectivity is checked only when the response
            // returns.
            Response response = it.proceed(it.request());
            // Example with the defaults: online, 5 minutes becomes max-age=300; offline, 14 days
            // becomes max-stale=1209600 (14 × 86400 seconds).
            okhttp3.CacheControl cacheControl = (MediaUtils.INSTANCE.isOnline(this.appContext)
                ? new okhttp3.CacheControl.Builder().maxAge(this.cacheMinutes, TimeUnit.MINUTES)
                : new okhttp3.CacheControl.Builder().maxStale(this.cacheDays, TimeUnit.DAYS)).build();
            return response.newBuilder().removeHeader("Pragma").removeHeader("Cache-Control").header("Cache-Control", String.valueOf(cacheControl)).build();
        };
    }

    // While offline, lets the request be served from a cache entry up to seven days stale
    private Interceptor createOfflineInterceptor() {
        return it -> {
            Request request = it.request();
            // Connectivity is checked on each request, so the same client switches between
            // behaviours as the network comes and goes.
            if (!MediaUtils.INSTANCE.isOnline(this.appContext)) {
                // The seven days here are fixed and do not depend on cacheDays.
                okhttp3.CacheControl cacheControl = new okhttp3.CacheControl.Builder().maxStale(7, TimeUnit.DAYS).build();
                request = request.newBuilder().removeHeader("Pragma").removeHeader("Cache-Control").cacheControl(cacheControl).build();
            }
            return it.proceed(request);
        };
    }

    public final OmdbApi getOmdbService() {
        // Each of the three getters creates its proxy once and then returns the stored instance.
        if (this.omdbService == null) {
            this.omdbService = this.omdbRetrofit.create(OmdbApi.class);
        }
        return this.omdbService;
    }

    public final TmdbApi getTmdbService() {
        if (this.tmdbService == null) {
            this.tmdbService = this.tmdbRetrofit.create(TmdbApi.class);
        }
        return this.tmdbService;
    }

    public final TraktService getTraktService() {
        if (this.traktService == null) {
            this.traktService = this.traktRetrofit.create(TraktService.class);
        }
        return this.traktService;
    }
}
