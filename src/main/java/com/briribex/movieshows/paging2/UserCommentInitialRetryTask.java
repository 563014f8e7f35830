package com.briribex.movieshows.paging2;

import com.briribex.movieshows.models.trakt.traktMedia.TraktUserCommentItem;

/**
 * Makes the same call as UserCommentInitialLoadTask. d() runs UserCommentsDataSource.n again with
 * the params and callback captured at construction, once per invocation.
 */
final class UserCommentInitialRetryTask extends kotlin.l0.d.p implements kotlin.l0.c.a_2 {
    final UserCommentsDataSource outer;
    final c.r.x<Integer> params;
    final c.r.s<Integer, TraktUserCommentItem> callback;

    UserCommentInitialRetryTask(com.briribex.movieshows.paging2.UserCommentsDataSource userCommentsDataSource, c.r.x<Integer> params, c.r.s<Integer, TraktUserCommentItem> callback) {
        super(0);
        this.outer = userCommentsDataSource;
        this.params = params;
        this.callback = callback;
    }

    public final void execute() {
        this.outer.n(this.params, this.callback);
    }

    @Override
    public Object d() {
        execute();
        return kotlin.e0.a;
    }
}
