/*
 * Zero-argument function given to the Listing built in CommentsViewModel2. Each invoke fetches the
 * factory's current CommentDataSource through dataFactoryOf, invalidates it, and returns Unit.
 */
package com.briribex.movieshows.viewmodels;

import androidx.paging.DataSource;

import com.briribex.movieshows.paging2.CommentDataSource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InvalidateCommentsAction2 extends Lambda implements Function0 {
    final CommentsViewModel2 owner;

    InvalidateCommentsAction2(CommentsViewModel2 owner) {
        super(0);
        this.owner = owner;
    }

    public final void invalidateComments() {
        DataSource dataSource = (CommentDataSource) CommentsViewModel2.dataFactoryOf(this.owner).getSourceLiveData().getValue();
        // Before the factory has published a source, getValue is null and the call does nothing.
        if (dataSource != null) {
            dataSource.invalidate();
        }
    }

    @Override
    public Object invoke() {
        invalidateComments();
        return kotlin.Unit.INSTANCE;
    }
}
