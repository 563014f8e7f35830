package com.briribex.movieshows.datasources;

import androidx.lifecycle.m0;

import c.r.k_2;
import c.r.o;

import com.briribex.movieshows.api.ApiClients;
import com.briribex.movieshows.models.trakt.traktMedia.CommentExtended;
import com.briribex.movieshows.paging2.CommentDataSource;

import kotlin.l0.c.a_2;

/**
 * Builds comment sources from a fixed set of ids: user, list, content type, Trakt id, season and
 * episode. Only the sort order is a provider.
 */
public final class ListCommentDataSourceFactory
        extends k_2<Integer, CommentExtended> {

    private final ApiClients service;
    private final String userId;
    private final String listId;
    private final String contentType;
    private final String traktId;
    private final String seasonNum;
    private final String episodeNum;
    private final a_2<String> sortBy;

    private final m0<CommentDataSource> sourceLiveData;

    public ListCommentDataSourceFactory(ApiClients service,
                                        String userId,
                                        String listId,
                                        String contentType,
                                        String traktId,
                                        String seasonNum,
                                        String episodeNum,
                                        a_2<String> sortBy) {
        super();
        this.service = service;
        this.userId = userId;
        this.listId = listId;
        this.contentType = contentType;
        this.traktId = traktId;
        this.seasonNum = seasonNum;
        this.episodeNum = episodeNum;
        this.sortBy = sortBy;
        this.sourceLiveData = new m0<>();
    }

    @Override
    public o<Integer, CommentExtended> a() {
        // The locals copy the fields one for one and add no state.
        ApiClients service = ListCommentDataSourceFactory.this.service;
        String contentType = ListCommentDataSourceFactory.this.contentType;
        String userId = ListCommentDataSourceFactory.this.userId;
        String listId = ListCommentDataSourceFactory.this.listId;
        String traktId = ListCommentDataSourceFactory.this.traktId;
        String seasonNum = ListCommentDataSourceFactory.this.seasonNum;
        String episodeNum = ListCommentDataSourceFactory.this.episodeNum;
        a_2<String> sortBy = ListCommentDataSourceFactory.this.sortBy;

        // All six ids are Strings, so swapped arguments would still compile. Keep the order
        // userId, listId, contentType, traktId, seasonNum, episodeNum.
        CommentDataSource dataSource = new CommentDataSource(service, userId, listId,
                contentType, traktId, seasonNum, episodeNum, sortBy);
        // A new source per call, handed to sourceLiveData before it is returned.
        sourceLiveData.l(dataSource);
        return dataSource;
    }

    public final m0<CommentDataSource> getSourceLiveData() {
        return this.sourceLiveData;
    }

}
