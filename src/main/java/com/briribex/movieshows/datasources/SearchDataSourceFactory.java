package com.briribex.movieshows.datasources;

import androidx.lifecycle.m0;

import c.r.k_2;
import c.r.o;

import com.briribex.movieshows.api.ApiClients;
import com.briribex.movieshows.models.trakt.traktMedia.TraktSearchItem;
import com.briribex.movieshows.paging2.TraktSearchDataSource;

import kotlin.l0.c.a_2;

/**
 * Builds search sources. The query is a provider passed on without being read here, while the
 * search type is a String fixed for the factory's lifetime.
 */
public final class SearchDataSourceFactory
        extends k_2<Integer, TraktSearchItem> {

    private final ApiClients service;
    private final a_2<String> searchQuery;
    private final String searchType;

    private final m0<TraktSearchDataSource> sourceLiveData;

    public SearchDataSourceFactory(ApiClients service, a_2<String> searchQuery, String searchType) {
        super();
        this.service = service;
        this.searchQuery = searchQuery;
        this.searchType = searchType;
        this.sourceLiveData = new m0();
    }

    @Override
    public o<Integer, TraktSearchItem> a() {
        ApiClients service = SearchDataSourceFactory.this.service;
        String searchType = SearchDataSourceFactory.this.searchType;
        a_2<String> searchQuery = SearchDataSourceFactory.this.searchQuery;
        // The argument order matches the factory constructor: query provider, then type. Each new
        // source goes to sourceLiveData before it is returned.
        TraktSearchDataSource dataSource = new TraktSearchDataSource(service, searchQuery, searchType);
        sourceLiveData.l(dataSource);
        return dataSource;
    }

    public final m0<TraktSearchDataSource> getSourceLiveData() {
        return this.sourceLiveData;
    }

}
