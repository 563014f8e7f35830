package com.briribex.movieshows.viewmodels;

import com.briribex.movieshows.paging2.UserCommentsDataSource;

import kotlin.l0.c.a_2;
import kotlin.l0.d.p;

/**
 * Runs against the source that is current when invoked; building the action does not capture one.
 */
final class RetryUserCommentsAction extends p implements a_2 {
    final UserCommentsViewModel owner;

    RetryUserCommentsAction(UserCommentsViewModel owner) {
        super(0);
        this.owner = owner;
    }

    public final void retryUserComments() {
        UserCommentsDataSource dataSource = (UserCommentsDataSource) UserCommentsViewModel.dataFactoryOf(this.owner).getSourceLiveData().e();
        // Does nothing until the factory has created a source.
        if (dataSource != null) {
            dataSource.cancel();
        }
    }

    @Override
    public Object d() {
        retryUserComments();
        return kotlin.e0.a;
    }
}
