package com.briribex.movieshows.paging2;

import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedTVShow;

/**
 * Keeps its arguments so that d() can call ShowListDataSource.p again. Each run launches a new
 * SimilarShowsInitialLoadCoroutine in that source's scope.
 */
final class ShowAfterLoadTask extends kotlin.l0.d.p implements kotlin.l0.c.a_2 {
    final ShowListDataSource outer;
    final c.r.w<Integer> params;
    final c.r.u<Integer, TraktExtendedTVShow> callback;

    ShowAfterLoadTask(com.briribex.movieshows.paging2.ShowListDataSource showListDataSource, c.r.w<Integer> params, c.r.u<Integer, TraktExtendedTVShow> callback) {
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
