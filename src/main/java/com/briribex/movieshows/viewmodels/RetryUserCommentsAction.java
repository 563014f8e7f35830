/*
 * Zero-argument function given to the Listing built in UserCommentsViewModel.load. Each invoke
 * looks up the factory's current UserCommentsDataSource through dataFactoryOf, calls its cancel,
 * and returns Unit.
 */
package com.briribex.movieshows.viewmodels;

import com.briribex.movieshows.paging2.UserCommentsDataSource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RetryUserCommentsAction extends Lambda implements Function0 {
    final UserCommentsViewModel owner;

    RetryUserCommentsAction(UserCommentsViewModel owner) {
        super(0);
        this.owner = owner;
    }

    public final void retryUserComments() {
        UserCommentsDataSource dataSource = (UserCommentsDataSource) UserCommentsViewModel.dataFactoryOf(this.owner).getSourceLiveData().getValue();
        // A null value means no source has been published yet, so the call is skipped.
        if (dataSource != null) {
            dataSource.cancel();
        }
    }

    @Override
    public Object invoke() {
        retryUserComments();
        return kotlin.Unit.INSTANCE;
    }
}
