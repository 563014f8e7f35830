/*
 * Supplies paged ShowListDataSource instances for one show id; every create call builds one from
 * the stored client and id, posts it to sourceLiveData and returns it, so observers track the
 * source in use.
 */
package com.briribex.movieshows.datasources;

import androidx.lifecycle.MutableLiveData;

import androidx.paging.DataSource.Factory;
import androidx.paging.DataSource;

import com.briribex.movieshows.api.ApiClients;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedTVShow;
import com.briribex.movieshows.paging2.ShowListDataSource;

public final class ShowDetailDataSourceFactory
        extends Factory<Integer, TraktExtendedTVShow> {

    private final ApiClients service;
    private final String showId;

    /**
     * Has no value until the paging machinery first calls create; afterwards it holds the most
     * recently created source.
     */
    private final MutableLiveData<ShowListDataSource> sourceLiveData;

    public ShowDetailDataSourceFactory(ApiClients service, String showId) {
        super();
        this.service = service;
        this.showId = showId;
        this.sourceLiveData = new MutableLiveData();
    }

    @Override
    public DataSource<Integer, TraktExtendedTVShow> create() {
        ShowListDataSource dataSource = new ShowListDataSource(ShowDetailDataSourceFactory.this.service,
                        ShowDetailDataSourceFactory.this.showId);
        sourceLiveData.postValue(dataSource);
        return dataSource;
    }

    public final MutableLiveData<ShowListDataSource> getSourceLiveData() {
        return this.sourceLiveData;
    }

}
