/*
 * Creates paged data sources for rated media and exposes the latest through LiveData. The ordering
 * flag is fixed at construction, while sort, rating filter and user slug are suppliers handed
 * unchanged to every TraktRatedMediaDataSource built in create, which then posts the source and
 * returns it.
 */
package com.briribex.movieshows.datasources;

import androidx.lifecycle.MutableLiveData;

import androidx.paging.DataSource.Factory;
import androidx.paging.DataSource;

import com.briribex.movieshows.api.ApiClients;
import com.briribex.movieshows.models.trakt.traktMedia.TraktRatedMediaExtended;
import com.briribex.movieshows.paging2.TraktRatedMediaDataSource;

import kotlin.jvm.functions.Function0;

public final class RatedMediaDataSourceFactory
        extends Factory<Integer, TraktRatedMediaExtended> {

    private final ApiClients service;
    /**
     * Captured once, so changing the ordering needs a new factory, unlike the supplier-backed
     * parameters below.
     */
    private final boolean newestFirst;
    private final Function0<String> sortBy;
    private final Function0<String> ratingBy;
    private final Function0<String> userSlug;

    private final MutableLiveData<TraktRatedMediaDataSource> sourceLiveData;

    public RatedMediaDataSourceFactory(ApiClients service, boolean newestfirst,
                                    Function0<String> sortBy, Function0<String> ratingBy, Function0<String> userSlug) {
        super();
        this.service = service;
        this.newestFirst = newestfirst;
        this.sortBy = sortBy;
        this.ratingBy = ratingBy;
        this.userSlug = userSlug;
        this.sourceLiveData = new MutableLiveData();
    }

    @Override
    public DataSource<Integer, TraktRatedMediaExtended> create() {
        TraktRatedMediaDataSource dataSource = new TraktRatedMediaDataSource(service, newestFirst, sortBy, ratingBy, userSlug);
        // Observers receive the source through postValue on the main thread after create returns;
        // quick successive creations may surface only the last.
        sourceLiveData.postValue(dataSource);
        return dataSource;
    }

    public final MutableLiveData<TraktRatedMediaDataSource> getSourceLiveData() {
        return this.sourceLiveData;
    }

}
