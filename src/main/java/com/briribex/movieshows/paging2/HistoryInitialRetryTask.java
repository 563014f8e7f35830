package com.briribex.movieshows.paging2;

import com.briribex.movieshows.models.trakt.traktMedia.TraktHistoryItem;

/**
 * Makes the same call as HistoryInitialLoadTask. d() runs TraktHistoryDataSource.n again with the
 * captured params and callback every time it is invoked.
 */
final class HistoryInitialRetryTask extends kotlin.l0.d.p implements kotlin.l0.c.a_2 {
    final TraktHistoryDataSource outer;
    final c.r.x<Integer> params;
    final c.r.s<Integer, TraktHistoryItem> callback;

    HistoryInitialRetryTask(com.briribex.movieshows.paging2.TraktHistoryDataSource traktHistoryDataSource, c.r.x<Integer> params, c.r.s<Integer, TraktHistoryItem> callback) {
        super(0);
        this.outer = traktHistoryDataSource;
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
