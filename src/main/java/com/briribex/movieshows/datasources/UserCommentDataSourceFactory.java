package com.briribex.movieshows.datasources;

import androidx.lifecycle.m0;

import c.r.k_2;
import c.r.o;

import com.briribex.movieshows.api.ApiClients;
import com.briribex.movieshows.models.trakt.traktMedia.TraktUserCommentItem;
import com.briribex.movieshows.paging2.UserCommentsDataSource;

import kotlin.l0.c.a_2;

/**
 * Builds one user's comment sources. userId is fixed, while the type is a provider passed on
 * without being read here.
 */
public final class UserCommentDataSourceFactory
        extends k_2<Integer, TraktUserCommentItem> {

    private final ApiClients service;
    private final String userId;
    private final a_2<String> typeProvider;

    private final m0<UserCommentsDataSource> sourceLiveData;

    public UserCommentDataSourceFactory(ApiClients service, String userId, a_2<String> type) {
        super();
        this.service = service;
        this.userId = userId;
        this.typeProvider = type;
        this.sourceLiveData = new m0();
    }

    @Override
    public o<Integer, TraktUserCommentItem> a() {
        ApiClients service = UserCommentDataSourceFactory.this.service;
        String userId = UserCommentDataSourceFactory.this.userId;
        a_2<String> typeProvider = UserCommentDataSourceFactory.this.typeProvider;
        // The source takes the type provider before userId, the reverse of this factory's
        // constructor. Because the two types differ, a swap would not compile.
        UserCommentsDataSource dataSource = new UserCommentsDataSource(service, typeProvider, userId);
        sourceLiveData.l(dataSource);
        return dataSource;
    }

    public final m0<UserCommentsDataSource> getSourceLiveData() {
        return this.sourceLiveData;
    }

}
