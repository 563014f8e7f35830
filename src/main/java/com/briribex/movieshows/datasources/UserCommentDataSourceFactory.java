/*
 * Creates paged data sources for one user's comments, with the user id fixed and the comment type
 * supplied as a function, and posts each new UserCommentsDataSource to sourceLiveData before
 * returning it.
 */
package com.briribex.movieshows.datasources;

import androidx.lifecycle.MutableLiveData;

import androidx.paging.DataSource.Factory;
import androidx.paging.DataSource;

import com.briribex.movieshows.api.ApiClients;
import com.briribex.movieshows.models.trakt.traktMedia.TraktUserCommentItem;
import com.briribex.movieshows.paging2.UserCommentsDataSource;

import kotlin.jvm.functions.Function0;

public final class UserCommentDataSourceFactory
        extends Factory<Integer, TraktUserCommentItem> {

    private final ApiClients service;
    private final String userId;
    private final Function0<String> typeProvider;

    private final MutableLiveData<UserCommentsDataSource> sourceLiveData;

    public UserCommentDataSourceFactory(ApiClients service, String userId, Function0<String> type) {
        super();
        this.service = service;
        this.userId = userId;
        this.typeProvider = type;
        this.sourceLiveData = new MutableLiveData();
    }

    @Override
    public DataSource<Integer, TraktUserCommentItem> create() {
        ApiClients service = UserCommentDataSourceFactory.this.service;
        String userId = UserCommentDataSourceFactory.this.userId;
        Function0<String> typeProvider = UserCommentDataSourceFactory.this.typeProvider;
        // The data source takes the type supplier before the user id, the reverse of this
        // factory's constructor, so the two orders must be kept apart when editing.
        UserCommentsDataSource dataSource = new UserCommentsDataSource(service, typeProvider, userId);
        sourceLiveData.postValue(dataSource);
        return dataSource;
    }

    public final MutableLiveData<UserCommentsDataSource> getSourceLiveData() {
        return this.sourceLiveData;
    }

}
