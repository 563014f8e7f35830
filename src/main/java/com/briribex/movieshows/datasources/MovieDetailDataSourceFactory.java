/*
 * Supplies paged MovieDataSource instances for one movie id, each built from the stored client and
 * id, and posts every new instance to sourceLiveData so observers can reach the source backing the
 * list.
 */
package com.briribex.movieshows.datasources;

import androidx.lifecycle.MutableLiveData;

import androidx.paging.DataSource.Factory;
import androidx.paging.DataSource;

import com.briribex.movieshows.api.ApiClients;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedMovie;
import com.briribex.movieshows.paging2.MovieDataSource;

public final class MovieDetailDataSourceFactory
        extends Factory<Integer, TraktExtendedMovie> {

    private final ApiClients service;
    private final String movieId;

    private final MutableLiveData<MovieDataSource> sourceLiveData;

    public MovieDetailDataSourceFactory(ApiClients service, String movieId) {
        super();
        this.service = service;
        this.movieId = movieId;
        this.sourceLiveData = new MutableLiveData();
    }

    @Override
    public DataSource<Integer, TraktExtendedMovie> create() {
        // A new source is made on every call because an invalidated paging data source cannot be
        // reused; the paging library asks the factory again for a replacement.
        MovieDataSource dataSource = new MovieDataSource(MovieDetailDataSourceFactory.this.service,
                        MovieDetailDataSourceFactory.this.movieId);
        sourceLiveData.postValue(dataSource);
        return dataSource;
    }

    public final MutableLiveData<MovieDataSource> getSourceLiveData() {
        return this.sourceLiveData;
    }

}
