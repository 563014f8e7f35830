/*
 * Builds paged search data sources from a query supplier and a fixed search type, posting each new
 * TraktSearchDataSource to sourceLiveData before handing it to the paging machinery.
 */
package com.briribex.movieshows.datasources;

import androidx.lifecycle.MutableLiveData;

import androidx.paging.DataSource.Factory;
import androidx.paging.DataSource;

import com.briribex.movieshows.api.ApiClients;
import com.briribex.movieshows.models.trakt.traktMedia.TraktSearchItem;
import com.briribex.movieshows.paging2.TraktSearchDataSource;

import kotlin.jvm.functions.Function0;

public final class SearchDataSourceFactory
        extends Factory<Integer, TraktSearchItem> {

    private final ApiClients service;
    /**
     * A supplier, so a new search can reuse this factory: a source created later receives the same
     * function and may read the new text from it, while the search type stays fixed.
     */
    private final Function0<String> searchQuery;
    private final String searchType;

    private final MutableLiveData<TraktSearchDataSource> sourceLiveData;

    public SearchDataSourceFactory(ApiClients service, Function0<String> searchQuery, String searchType) {
        super();
        this.service = service;
        this.searchQuery = searchQuery;
        this.searchType = searchType;
        this.sourceLiveData = new MutableLiveData();
    }

    @Override
    public DataSource<Integer, TraktSearchItem> create() {
        ApiClients service = SearchDataSourceFactory.this.service;
        String searchType = SearchDataSourceFactory.this.searchType;
        Function0<String> searchQuery = SearchDataSourceFactory.this.searchQuery;
        // The data source constructor takes the query before the type, the reverse of the order in
        // which the locals above are read.
        TraktSearchDataSource dataSource = new TraktSearchDataSource(service, searchQuery, searchType);
        sourceLiveData.postValue(dataSource);
        return dataSource;
    }

    public final MutableLiveData<TraktSearchDataSource> getSourceLiveData() {
        return this.sourceLiveData;
    }

}
