package com.briribex.movieshows.paging2;

import com.briribex.movieshows.models.trakt.traktMedia.CommentExtended;

/**
 * Captures params and callback so that d() can call CommentRepliesDataSource.n again with exactly
 * the same arguments, as many times as d() is invoked.
 */
final class CommentInitialLoadTask extends kotlin.l0.d.p implements kotlin.l0.c.a_2 {
    final CommentRepliesDataSource outer;
    final c.r.x<Integer> params;
    final c.r.s<Integer, CommentExtended> callback;

    CommentInitialLoadTask(com.briribex.movieshows.paging2.CommentRepliesDataSource commentRepliesDataSource, c.r.x<Integer> params, c.r.s<Integer, CommentExtended> callback) {
        super(0);
        this.outer = commentRepliesDataSource;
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
