package com.briribex.movieshows.paging2;

import com.briribex.movieshows.models.trakt.traktMedia.LikedMedia;

/**
 * Captures params and callback so that d() can call LikedMediaDataSource.n again with exactly the
 * same arguments, once per invocation.
 */
final class LikedMediaInitialLoadTask extends kotlin.l0.d.p implements kotlin.l0.c.a_2 {
    final LikedMediaDataSource outer;
    final c.r.x<Integer> params;
    final c.r.s<Integer, LikedMedia> callback;

    LikedMediaInitialLoadTask(LikedMediaDataSource likedMediaDataSource, c.r.x<Integer> params, c.r.s<Integer, LikedMedia> callback) {
        super(0);
        this.outer = likedMediaDataSource;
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
