package com.briribex.movieshows.viewmodels;

import c.r.o;

import com.briribex.movieshows.paging2.UserCommentsDataSource;

import kotlin.l0.c.a_2;
import kotlin.l0.d.p;

/**
 * Invalidates the user-comment source that is current when it runs; building the action touches no
 * source.
 */
final class InvalidateUserCommentsAction extends p implements a_2 {
    final UserCommentsViewModel owner;

    InvalidateUserCommentsAction(UserCommentsViewModel owner) {
        super(0);
        this.owner = owner;
    }

    public final void invalidateUserComments() {
        o dataSource = (UserCommentsDataSource) UserCommentsViewModel.dataFactoryOf(this.owner).getSourceLiveData().e();
        // Null until the paged list has requested a first source from the factory.
        if (dataSource != null) {
            dataSource.b();
        }
    }

    @Override
    public Object d() {
        invalidateUserComments();
        return kotlin.e0.a;
    }
}
