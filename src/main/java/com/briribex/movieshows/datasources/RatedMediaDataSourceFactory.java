package com.briribex.movieshows.datasources;

import androidx.lifecycle.m0;

import c.r.k_2;
import c.r.o;

import com.briribex.movieshows.api.ApiClients;
import com.briribex.movieshows.models.trakt.traktMedia.TraktRatedMediaExtended;
import com.briribex.movieshows.paging2.TraktRatedMediaDataSource;

import kotlin.l0.c.a_2;

/**
 * Builds rated-media sources. newestFirst is fixed per factory, while sortBy, ratingBy and
 * userSlug are providers passed on without being read here.
 */
public final class RatedMediaDataSourceFactory
        extends k_2<Integer, TraktRatedMediaExtended> {

    private final ApiClients service;
    private final boolean newestFirst;
    private final a_2<String> sortBy;
    private final a_2<String> ratingBy;
    private final a_2<String> userSlug;

    private final m0<TraktRatedMediaDataSource> sourceLiveData;

    public RatedMediaDataSourceFactory(ApiClients service, boolean newestfirst,
                                    a_2<String> sortBy, a_2<String> ratingBy, a_2<String> userSlug) {
        super();
        this.service = service;
        this.newestFirst = newestfirst;
        this.sortBy = sortBy;
        this.ratingBy = ratingBy;
        this.userSlug = userSlug;
        this.sourceLiveData = new m0();
    }

    @Override
    public o<Integer, TraktRatedMediaExtended> a() {
        // A new source per call; each is handed to sourceLiveData before it is returned, and none
        // is reused.
        TraktRatedMediaDataSource dataSource = new TraktRatedMediaDataSource(service, newestFirst, sortBy, ratingBy, userSlug);
        sourceLiveData.l(dataSource);
        return dataSource;
    }

    public final m0<TraktRatedMediaDataSource> getSourceLiveData() {
        return this.sourceLiveData;
    }

}
