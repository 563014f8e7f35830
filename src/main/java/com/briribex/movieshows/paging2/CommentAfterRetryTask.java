/*
 * Captures a CommentRepliesDataSource, its initial-load params and callback, then calls
 * loadInitial on that source with those same objects each time invoke runs, so one request can be
 * issued again unchanged.
 */
package com.briribex.movieshows.paging2;

import com.briribex.movieshows.models.trakt.traktMedia.CommentExtended;

final class CommentAfterRetryTask extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final CommentRepliesDataSource outer;
    final androidx.paging.PageKeyedDataSource.LoadInitialParams<Integer> params;
    final androidx.paging.PageKeyedDataSource.LoadInitialCallback<Integer, CommentExtended> callback;

    CommentAfterRetryTask(com.briribex.movieshows.paging2.CommentRepliesDataSource commentRepliesDataSource, androidx.paging.PageKeyedDataSource.LoadInitialParams<Integer> params, androidx.paging.PageKeyedDataSource.LoadInitialCallback<Integer, CommentExtended> callback) {
        super(0);
        this.outer = commentRepliesDataSource;
        this.params = params;
        this.callback = callback;
    }

    /**
     * Every run reuses the captured params and callback; nothing here changes between calls.
     */
    public final void execute() {
        this.outer.loadInitial(this.params, this.callback);
    }

    @Override
    public Object invoke() {
        // Returns Unit.INSTANCE since Function0 needs a result; the page itself goes to callback.
        execute();
        return kotlin.Unit.INSTANCE;
    }
}
