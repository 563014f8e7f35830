/*
 * Lazy initializer for UserCommentsViewModel's data factory. LazyKt.lazy runs invoke on first
 * access, and invoke builds a UserCommentDataSourceFactory from the captured service and user id
 * plus a ShowIdSupplier wrapping the owning view model.
 */
package com.briribex.movieshows.viewmodels;

import com.briribex.movieshows.api.ApiClients;
import com.briribex.movieshows.datasources.UserCommentDataSourceFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CommentsDataFactoryInitializer extends Lambda<UserCommentDataSourceFactory> implements Function0<UserCommentDataSourceFactory> {
    final ApiClients service;
    final String userId;
    final UserCommentsViewModel owner;

    CommentsDataFactoryInitializer(ApiClients service, String userId, UserCommentsViewModel owner) {
        super(0);
        this.service = service;
        this.userId = userId;
        this.owner = owner;
    }

    @Override
    public final UserCommentDataSourceFactory invoke() {
        // Each call builds a new factory; the lazy wrapper is what keeps it to a single instance
        // per view model.
        return new UserCommentDataSourceFactory(this.service, this.userId, new ShowIdSupplier(this.owner));
    }
}
