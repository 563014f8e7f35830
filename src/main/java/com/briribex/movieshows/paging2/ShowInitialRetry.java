package com.briribex.movieshows.paging2;

import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedTVShow;

/**
 * Keeps a ShowListDataSource together with the params and callback for n, so calling d() with no
 * arguments reissues that request.
 */
final class ShowInitialRetry extends kotlin.l0.d.p implements kotlin.l0.c.a_2 {
    final ShowListDataSource dataSource;
    final c.r.x<Integer> params;
    final c.r.s<Integer, TraktExtendedTVShow> callback;

    ShowInitialRetry(ShowListDataSource dataSource, c.r.x<Integer> params, c.r.s<Integer, TraktExtendedTVShow> callback) {
        super(0);
        this.dataSource = dataSource;
        this.params = params;
        this.callback = callback;
    }

    public final void runLoadInitial() {
        this.dataSource.n(this.params, this.callback);
    }

    @Override
    public Object d() {
        this.runLoadInitial();
        return kotlin.e0.a;
    }
}
