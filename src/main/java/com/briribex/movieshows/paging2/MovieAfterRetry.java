package com.briribex.movieshows.paging2;

import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedMovie;

/**
 * Keeps a MovieDataSource together with the params and callback for p, so calling d() with no
 * arguments reissues that request.
 */
final class MovieAfterRetry extends kotlin.l0.d.p implements kotlin.l0.c.a_2 {
    final MovieDataSource dataSource;
    final c.r.w<Integer> params;
    final c.r.u<Integer, TraktExtendedMovie> callback;

    MovieAfterRetry(MovieDataSource dataSource, c.r.w<Integer> params, c.r.u<Integer, TraktExtendedMovie> callback) {
        super(0);
        this.dataSource = dataSource;
        this.params = params;
        this.callback = callback;
    }

    public final void runLoadAfter() {
        this.dataSource.p(this.params, this.callback);
    }

    @Override
    public Object d() {
        this.runLoadAfter();
        return kotlin.e0.a;
    }
}
