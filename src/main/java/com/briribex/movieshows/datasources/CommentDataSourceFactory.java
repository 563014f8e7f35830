package com.briribex.movieshows.datasources;

import androidx.lifecycle.m0;

import c.r.k_2;
import c.r.o;

import com.briribex.movieshows.api.ApiClients;
import com.briribex.movieshows.models.trakt.traktMedia.CommentExtended;
import com.briribex.movieshows.paging2.CommentRepliesDataSource;

/**
 * Builds reply sources for one comment id, fixed for the factory's lifetime.
 */
public final class CommentDataSourceFactory
        extends k_2<Integer, CommentExtended> {

    private final ApiClients service;
    private final String commentId;

    private final m0<CommentRepliesDataSource> sourceLiveData;

    public CommentDataSourceFactory(ApiClients service, String commentId) {
        super();
        this.service = service; this.commentId = commentId; this.sourceLiveData = new m0();
    }

    @Override
    public o<Integer, CommentExtended> a() {
        // A new source is built on every call and handed to sourceLiveData before it is returned;
        // none is reused.
        CommentRepliesDataSource dataSource = new CommentRepliesDataSource(service, commentId);
        sourceLiveData.l(dataSource);
        return dataSource;
    }

    public final m0<CommentRepliesDataSource> getSourceLiveData() {
        return this.sourceLiveData;
    }

}
