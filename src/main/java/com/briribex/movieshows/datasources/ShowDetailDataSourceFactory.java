package com.briribex.movieshows.datasources;

import androidx.lifecycle.m0;

import c.r.k_2;
import c.r.o;

import com.briribex.movieshows.api.ApiClients;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedTVShow;
import com.briribex.movieshows.paging2.ShowListDataSource;

/**
 * Builds detail sources for one show id, fixed for the factory's lifetime.
 */
public final class ShowDetailDataSourceFactory
        extends k_2<Integer, TraktExtendedTVShow> {

    private final ApiClients service;
    private final String showId;

    private final m0<ShowListDataSource> sourceLiveData;

    public ShowDetailDataSourceFactory(ApiClients service, String showId) {
        super();
        this.service = service;
        this.showId = showId;
        this.sourceLiveData = new m0();
    }

    @Override
    public o<Integer, TraktExtendedTVShow> a() {
        // A new source per call, handed to sourceLiveData before it is returned; none is reused.
        ShowListDataSource dataSource = new ShowListDataSource(ShowDetailDataSourceFactory.this.service,
                        ShowDetailDataSourceFactory.this.showId);
        sourceLiveData.l(dataSource);
        return dataSource;
    }

    public final m0<ShowListDataSource> getSourceLiveData() {
        return this.sourceLiveData;
    }

}
