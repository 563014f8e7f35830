package com.briribex.movieshows.paging2;

import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedTVShow;

/**
 * Captures a ShowListDataSource with the params and callback for n, so the argument-free d() can
 * repeat that same request later.
 */
final class ShowInitialAction extends kotlin.l0.d.p implements kotlin.l0.c.a_2 {
    final ShowListDataSource dataSource;
    final c.r.x<Integer> params;
    final c.r.s<Integer, TraktExtendedTVShow> callback;

    ShowInitialAction(ShowListDataSource dataSource, c.r.x<Integer> params, c.r.s<Integer, TraktExtendedTVShow> callback) {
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
