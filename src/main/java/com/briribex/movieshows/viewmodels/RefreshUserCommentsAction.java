/*
 * Zero-argument function given to the Listing built in UserCommentsViewModel.load. Each invoke
 * looks up the factory's current UserCommentsDataSource through dataFactoryOf, calls its retry,
 * and returns Unit.
 */
package com.briribex.movieshows.viewmodels;

import com.briribex.movieshows.paging2.UserCommentsDataSource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RefreshUserCommentsAction extends Lambda implements Function0 {
    final UserCommentsViewModel owner;

    RefreshUserCommentsAction(UserCommentsViewModel owner) {
        super(0);
        this.owner = owner;
    }

    public final void refreshUserComments() {
        UserCommentsDataSource dataSource = (UserCommentsDataSource) UserCommentsViewModel.dataFactoryOf(this.owner).getSourceLiveData().getValue();
        // A null value means the factory has published no source yet, so the call is skipped.
        if (dataSource != null) {
            dataSource.retry();
        }
    }

    @Override
    public Object invoke() {
        refreshUserComments();
        return kotlin.Unit.INSTANCE;
    }
}
