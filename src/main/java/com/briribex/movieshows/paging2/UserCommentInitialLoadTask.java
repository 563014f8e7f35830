package com.briribex.movieshows.paging2;

import com.briribex.movieshows.models.trakt.traktMedia.TraktUserCommentItem;

/**
 * Captures params and callback so that d() can call UserCommentsDataSource.n again with exactly
 * the same arguments, once for every time d() is invoked.
 */
final class UserCommentInitialLoadTask extends kotlin.l0.d.p implements kotlin.l0.c.a_2 {
    final UserCommentsDataSource outer;
    final c.r.x<Integer> params;
    final c.r.s<Integer, TraktUserCommentItem> callback;

    UserCommentInitialLoadTask(com.briribex.movieshows.paging2.UserCommentsDataSource userCommentsDataSource, c.r.x<Integer> params, c.r.s<Integer, TraktUserCommentItem> callback) {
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
