package com.briribex.movieshows.paging2;

import com.briribex.movieshows.models.trakt.traktMedia.TraktRatedMediaExtended;

/**
 * Holds a TraktRatedMediaDataSource with the params and callback for p, so the argument-free d()
 * can run that same request again later.
 */
final class RatedMediaAfterAction extends kotlin.l0.d.p implements kotlin.l0.c.a_2 {
    final TraktRatedMediaDataSource dataSource;
    final c.r.w<Integer> params;
    final c.r.u<Integer, TraktRatedMediaExtended> callback;

    RatedMediaAfterAction(TraktRatedMediaDataSource dataSource, c.r.w<Integer> params, c.r.u<Integer, TraktRatedMediaExtended> callback) {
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
