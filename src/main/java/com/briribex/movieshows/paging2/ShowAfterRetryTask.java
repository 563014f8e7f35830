package com.briribex.movieshows.paging2;

import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedTVShow;

/**
 * Makes the same call as ShowAfterLoadTask. d() runs ShowListDataSource.p again with the captured
 * arguments, starting a new SimilarShowsInitialLoadCoroutine each time.
 */
final class ShowAfterRetryTask extends kotlin.l0.d.p implements kotlin.l0.c.a_2 {
    final ShowListDataSource outer;
    final c.r.w<Integer> params;
    final c.r.u<Integer, TraktExtendedTVShow> callback;

    ShowAfterRetryTask(com.briribex.movieshows.paging2.ShowListDataSource showListDataSource, c.r.w<Integer> params, c.r.u<Integer, TraktExtendedTVShow> callback) {
        super(0);
        this.outer = showListDataSource;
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
