package com.briribex.movieshows.viewmodels;

import com.briribex.movieshows.paging2.CommentDataSource;

import kotlin.l0.c.a_2;
import kotlin.l0.d.p;

/**
 * Resolves the source at call time through the owner's factory, so a source swapped in after
 * invalidation is reached.
 */
final class RetryCommentsAction2 extends p implements a_2 {
    final CommentsViewModel2 owner;

    RetryCommentsAction2(CommentsViewModel2 owner) {
        super(0);
        this.owner = owner;
    }

    public final void retryComments() {
        CommentDataSource dataSource = (CommentDataSource) CommentsViewModel2.dataFactoryOf(this.owner).getSourceLiveData().e();
        // Nothing happens if no source has been created yet.
        if (dataSource != null) {
            dataSource.cancelJob();
        }
    }

    @Override
    public Object d() {
        retryComments();
        return kotlin.e0.a;
    }
}
