package com.briribex.movieshows.datasources;

import androidx.lifecycle.m0;

import c.r.k_2;
import c.r.o;

import com.briribex.movieshows.api.ApiClients;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedMovie;
import com.briribex.movieshows.paging2.MovieDataSource;

/**
 * Builds detail sources for one movie id, fixed for the factory's lifetime.
 */
public final class MovieDetailDataSourceFactory
        extends k_2<Integer, TraktExtendedMovie> {

    private final ApiClients service;
    private final String movieId;

    private final m0<MovieDataSource> sourceLiveData;

    public MovieDetailDataSourceFactory(ApiClients service, String movieId) {
        super();
        this.service = service;
        this.movieId = movieId;
        this.sourceLiveData = new m0();
    }

    @Override
    public o<Integer, TraktExtendedMovie> a() {
        // A new source per call, handed to sourceLiveData before it is returned; none is reused.
        MovieDataSource dataSource = new MovieDataSource(MovieDetailDataSourceFactory.this.service,
                        MovieDetailDataSourceFactory.this.movieId);
        sourceLiveData.l(dataSource);
        return dataSource;
    }

    public final m0<MovieDataSource> getSourceLiveData() {
        return this.sourceLiveData;
    }

}
