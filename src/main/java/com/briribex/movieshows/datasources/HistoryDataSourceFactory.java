package com.briribex.movieshows.datasources;

import androidx.lifecycle.m0;

import c.r.k_2;
import c.r.o;

import com.briribex.movieshows.api.ApiClients;
import com.briribex.movieshows.models.trakt.traktMedia.TraktHistoryItem;
import com.briribex.movieshows.paging2.TraktHistoryDataSource;

import kotlin.l0.c.a_2;

/**
 * Builds history sources. newestFirst is fixed when the factory is made, while sort, date range
 * and user slug are held as providers.
 */
public final class HistoryDataSourceFactory
        extends k_2<Integer, TraktHistoryItem> {

    private final ApiClients service;
    private final boolean newestFirst;
    /**
     * These providers are stored and passed on without being read here, so their values are not
     * captured at construction.
     */
    private final a_2<String> sortBy;
    private final a_2<String> startAt;
    private final a_2<String> endAt;
    private final a_2<String> userSlug;

    private final m0<TraktHistoryDataSource> sourceLiveData;

    public HistoryDataSourceFactory(ApiClients service, boolean newestfirst, a_2<String> sortBy, a_2<String> startAt,
                                    a_2<String> endAt, a_2<String> userSlug) {
        super();
        this.service = service;
        this.newestFirst = newestfirst;
        this.sortBy = sortBy;
        this.startAt = startAt;
        this.endAt = endAt;
        this.userSlug = userSlug;
        this.sourceLiveData = new m0();
    }

    @Override
    public o<Integer, TraktHistoryItem> a() {
        // A new source per call, handed to sourceLiveData before it is returned.
        TraktHistoryDataSource dataSource = new TraktHistoryDataSource(service, newestFirst, sortBy, startAt, endAt, userSlug);
        sourceLiveData.l(dataSource);
        return dataSource;
    }

    public final m0<TraktHistoryDataSource> getSourceLiveData() {
        return this.sourceLiveData;
    }

}
