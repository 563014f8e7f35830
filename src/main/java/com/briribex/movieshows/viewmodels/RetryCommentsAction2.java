/*
 * Zero-argument function given to the Listing built in CommentsViewModel2. Each invoke looks up
 * the factory's current CommentDataSource through dataFactoryOf, calls its cancelJob, and returns
 * Unit.
 */
package com.briribex.movieshows.viewmodels;

import com.briribex.movieshows.paging2.CommentDataSource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RetryCommentsAction2 extends Lambda implements Function0 {
    final CommentsViewModel2 owner;

    RetryCommentsAction2(CommentsViewModel2 owner) {
        super(0);
        this.owner = owner;
    }

    public final void retryComments() {
        CommentDataSource dataSource = (CommentDataSource) CommentsViewModel2.dataFactoryOf(this.owner).getSourceLiveData().getValue();
        // A null value means the factory has no source yet, so the call is skipped.
        if (dataSource != null) {
            dataSource.cancelJob();
        }
    }

    @Override
    public Object invoke() {
        retryComments();
        return kotlin.Unit.INSTANCE;
    }
}
