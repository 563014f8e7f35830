/*
 * Bundles a UserCommentsDataSource with one LoadParams and its LoadCallback and runs loadAfter
 * with them each time the task is invoked as a Kotlin Function0, so the same page can be requested
 * again.
 */
package com.briribex.movieshows.paging2;

import com.briribex.movieshows.models.trakt.traktMedia.TraktUserCommentItem;

final class UserCommentInitialLoadTask extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final UserCommentsDataSource outer;
    final androidx.paging.PageKeyedDataSource.LoadParams<Integer> params;
    final androidx.paging.PageKeyedDataSource.LoadCallback<Integer, TraktUserCommentItem> callback;

    /**
     * Arity 0 is passed to Lambda because invoke takes no arguments.
     */
    UserCommentInitialLoadTask(com.briribex.movieshows.paging2.UserCommentsDataSource userCommentsDataSource, androidx.paging.PageKeyedDataSource.LoadParams<Integer> params, androidx.paging.PageKeyedDataSource.LoadCallback<Integer, TraktUserCommentItem> callback) {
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
        // Unit.INSTANCE is returned since a Function0 must yield an object.
        execute();
        return kotlin.Unit.INSTANCE;
    }
}
