package com.briribex.movieshows.viewmodels;

import com.briribex.movieshows.paging2.UserCommentsDataSource;

import kotlin.l0.c.a_2;
import kotlin.l0.d.p;

/**
 * Acts on the current user-comment source, looked up fresh through the owner each time it runs.
 */
final class RefreshUserCommentsAction extends p implements a_2 {
    final UserCommentsViewModel owner;

    RefreshUserCommentsAction(UserCommentsViewModel owner) {
        super(0);
        this.owner = owner;
    }

    public final void refreshUserComments() {
        UserCommentsDataSource dataSource = (UserCommentsDataSource) UserCommentsViewModel.dataFactoryOf(this.owner).getSourceLiveData().e();
        // Before the first load no source exists and the call does nothing.
        if (dataSource != null) {
            dataSource.retry();
        }
    }

    @Override
    public Object d() {
        refreshUserComments();
        return kotlin.e0.a;
    }
}
