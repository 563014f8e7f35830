package com.briribex.movieshows.paging2;

import com.briribex.movieshows.models.trakt.traktMedia.CommentExtended;

/**
 * Makes the same call as CommentAfterLoadTask. d() runs CommentRepliesDataSource.p again with the
 * params and callback captured at construction.
 */
final class CommentAfterRetryTask extends kotlin.l0.d.p implements kotlin.l0.c.a_2 {
    final CommentRepliesDataSource outer;
    final c.r.w<Integer> params;
    final c.r.u<Integer, CommentExtended> callback;

    CommentAfterRetryTask(com.briribex.movieshows.paging2.CommentRepliesDataSource commentRepliesDataSource, c.r.w<Integer> params, c.r.u<Integer, CommentExtended> callback) {
        super(0);
        this.outer = commentRepliesDataSource;
        this.params = params;
        this.callback = callback;
    }

    public final void execute() {
        this.outer.p(this.params, this.callback);
    }

    @Override
    public Object d() {
        execute();
        return kotlin.e0.a;
    }
}
