/*
 * Creates paged data sources for a user's history and exposes the latest one through LiveData. The
 * constructor stores the client, an ordering flag and four string suppliers; each create call
 * passes them unchanged to a new TraktHistoryDataSource, posts it to sourceLiveData and returns
 * it.
 */
package com.briribex.movieshows.datasources;

import androidx.lifecycle.MutableLiveData;

import androidx.paging.DataSource.Factory;
import androidx.paging.DataSource;

import com.briribex.movieshows.api.ApiClients;
import com.briribex.movieshows.models.trakt.traktMedia.TraktHistoryItem;
import com.briribex.movieshows.paging2.TraktHistoryDataSource;

import kotlin.jvm.functions.Function0;

public final class HistoryDataSourceFactory
        extends Factory<Integer, TraktHistoryItem> {

    private final ApiClients service;
    private final boolean newestFirst;
    /**
     * Sort, date range and user slug are held as functions rather than strings, so the factory
     * passes on the function itself and the values are not fixed when the factory is built; a
     * source made after an invalidation can read what they return at that later time.
     */
    private final Function0<String> sortBy;
    private final Function0<String> startAt;
    private final Function0<String> endAt;
    private final Function0<String> userSlug;

    private final MutableLiveData<TraktHistoryDataSource> sourceLiveData;

    public HistoryDataSourceFactory(ApiClients service, boolean newestfirst, Function0<String> sortBy, Function0<String> startAt,
                                    Function0<String> endAt, Function0<String> userSlug) {
        super();
        this.service = service;
        this.newestFirst = newestfirst;
        this.sortBy = sortBy;
        this.startAt = startAt;
        this.endAt = endAt;
        this.userSlug = userSlug;
        this.sourceLiveData = new MutableLiveData();
    }

    @Override
    public DataSource<Integer, TraktHistoryItem> create() {
        TraktHistoryDataSource dataSource = new TraktHistoryDataSource(service, newestFirst, sortBy, startAt, endAt, userSlug);
        sourceLiveData.postValue(dataSource);
        return dataSource;
    }

    public final MutableLiveData<TraktHistoryDataSource> getSourceLiveData() {
        return this.sourceLiveData;
    }

}
