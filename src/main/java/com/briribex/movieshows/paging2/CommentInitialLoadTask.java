/*
 * Keeps a CommentRepliesDataSource with a later-page request (LoadParams and LoadCallback) and
 * reissues it through loadAfter each time the task is invoked as a Kotlin Function0.
 */
package com.briribex.movieshows.paging2;

import com.briribex.movieshows.models.trakt.traktMedia.CommentExtended;

final class CommentInitialLoadTask extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final CommentRepliesDataSource outer;
    final androidx.paging.PageKeyedDataSource.LoadParams<Integer> params;
    final androidx.paging.PageKeyedDataSource.LoadCallback<Integer, CommentExtended> callback;

    /**
     * super(0) declares arity 0; all inputs come from the three fields set here.
     */
    CommentInitialLoadTask(com.briribex.movieshows.paging2.CommentRepliesDataSource commentRepliesDataSource, androidx.paging.PageKeyedDataSource.LoadParams<Integer> params, androidx.paging.PageKeyedDataSource.LoadCallback<Integer, CommentExtended> callback) {
        super(0);
        this.outer = commentRepliesDataSource;
        this.params = params;
        this.callback = callback;
    }

    public final void execute() {
        this.outer.loadAfter(this.params, this.callback);
    }

    @Override
    public Object invoke() {
        // The page key inside params is the one captured at construction, so rerunning asks for
        // the same page again.
        execute();
        return kotlin.Unit.INSTANCE;
    }
}
