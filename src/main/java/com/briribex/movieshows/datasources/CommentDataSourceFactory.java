/*
 * Builds paged data sources of replies to one comment and publishes each one through LiveData.
 * Every create call makes a fresh CommentRepliesDataSource from the stored client and comment id,
 * posts it to sourceLiveData and returns it, so observers always reach the source currently
 * backing the list.
 */
package com.briribex.movieshows.datasources;

import androidx.lifecycle.MutableLiveData;

import androidx.paging.DataSource.Factory;
import androidx.paging.DataSource;

import com.briribex.movieshows.api.ApiClients;
import com.briribex.movieshows.models.trakt.traktMedia.CommentExtended;
import com.briribex.movieshows.paging2.CommentRepliesDataSource;

public final class CommentDataSourceFactory
        extends Factory<Integer, CommentExtended> {

    private final ApiClients service;
    private final String commentId;

    private final MutableLiveData<CommentRepliesDataSource> sourceLiveData;

    public CommentDataSourceFactory(ApiClients service, String commentId) {
        super();
        this.service = service; this.commentId = commentId; this.sourceLiveData = new MutableLiveData();
    }

    @Override
    public DataSource<Integer, CommentExtended> create() {
        CommentRepliesDataSource dataSource = new CommentRepliesDataSource(service, commentId);
        // postValue delivers on the main thread after create has returned; if several sources are
        // posted before that runs, observers see only the last.
        sourceLiveData.postValue(dataSource);
        return dataSource;
    }

    public final MutableLiveData<CommentRepliesDataSource> getSourceLiveData() {
        return this.sourceLiveData;
    }

}
