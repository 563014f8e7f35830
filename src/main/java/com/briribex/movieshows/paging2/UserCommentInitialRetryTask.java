/*
 * Re-requests one page from a UserCommentsDataSource by calling loadAfter with the captured
 * LoadParams and LoadCallback, wrapped as a no-argument Kotlin function.
 */
package com.briribex.movieshows.paging2;

import com.briribex.movieshows.models.trakt.traktMedia.TraktUserCommentItem;

final class UserCommentInitialRetryTask extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final UserCommentsDataSource outer;
    final androidx.paging.PageKeyedDataSource.LoadParams<Integer> params;
    final androidx.paging.PageKeyedDataSource.LoadCallback<Integer, TraktUserCommentItem> callback;

    /**
     * All three references are fixed here; invoke adds nothing, so each run sends identical
     * arguments.
     */
    UserCommentInitialRetryTask(com.briribex.movieshows.paging2.UserCommentsDataSource userCommentsDataSource, androidx.paging.PageKeyedDataSource.LoadParams<Integer> params, androidx.paging.PageKeyedDataSource.LoadCallback<Integer, TraktUserCommentItem> callback) {
        super(0);
        this.outer = userCommentsDataSource;
        this.params = params;
        this.callback = callback;
    }

    public final void execute() {
        this.outer.loadAfter(this.params, this.callback);
    }

    @Override
    public Object invoke() {
        // Returns Unit.INSTANCE after loadAfter returns; any results go to callback, not back to
        // the invoker.
        execute();
        return kotlin.Unit.INSTANCE;
    }
}
