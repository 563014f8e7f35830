/*
 * Produces paged data sources for liked media, with the media type given by a supplier, and posts
 * every newly created LikedMediaDataSource to sourceLiveData so observers hold the one in use.
 */
package com.briribex.movieshows.datasources;

import androidx.lifecycle.MutableLiveData;

import androidx.paging.DataSource.Factory;
import androidx.paging.DataSource;

import com.briribex.movieshows.api.ApiClients;
import com.briribex.movieshows.models.trakt.traktMedia.LikedMedia;
import com.briribex.movieshows.paging2.LikedMediaDataSource;

import kotlin.jvm.functions.Function0;

public final class LikedMediaDataSourceFactory
        extends Factory<Integer, LikedMedia> {

    private final ApiClients service;
    /**
     * The supplier itself is handed on, not its result, so the type is not frozen when this
     * factory is built.
     */
    private final Function0<String> typeProvider;

    private final MutableLiveData<LikedMediaDataSource> sourceLiveData;

    public LikedMediaDataSourceFactory(ApiClients service, Function0<String> type) {
        super();
        this.service = service;
        this.typeProvider = type;
        this.sourceLiveData = new MutableLiveData();
    }

    @Override
    public DataSource<Integer, LikedMedia> create() {
        LikedMediaDataSource dataSource = new LikedMediaDataSource(service, typeProvider);
        sourceLiveData.postValue(dataSource);
        return dataSource;
    }

    public final MutableLiveData<LikedMediaDataSource> getSourceLiveData() {
        return this.sourceLiveData;
    }

}
