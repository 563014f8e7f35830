package com.briribex.movieshows.viewmodels;

import com.briribex.movieshows.paging2.CommentDataSource;

import kotlin.l0.c.a_2;
import kotlin.l0.d.p;

/**
 * Looks up the factory's current source on every run, so it acts on whichever source replaced an
 * earlier one.
 */
final class RefreshCommentsAction2 extends p implements a_2 {
    final CommentsViewModel2 owner;

    RefreshCommentsAction2(CommentsViewModel2 owner) {
        super(0);
        this.owner = owner;
    }

    public final void refreshComments() {
        CommentDataSource dataSource = (CommentDataSource) CommentsViewModel2.dataFactoryOf(this.owner).getSourceLiveData().e();
        // Skipped when the factory has not yet created a source.
        if (dataSource != null) {
            dataSource.cancelPending();
        }
    }

    @Override
    public Object d() {
        refreshComments();
        return kotlin.e0.a;
    }
}
