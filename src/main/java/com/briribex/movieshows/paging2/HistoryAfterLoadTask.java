package com.briribex.movieshows.paging2;

import com.briribex.movieshows.models.trakt.traktMedia.TraktHistoryItem;

/**
 * d() runs TraktHistoryDataSource.p again. That method clears seenIds before it starts the load,
 * so each run restarts tracking of the ids already seen.
 */
final class HistoryAfterLoadTask extends kotlin.l0.d.p implements kotlin.l0.c.a_2 {
    final TraktHistoryDataSource outer;
    final c.r.w<Integer> params;
    final c.r.u<Integer, TraktHistoryItem> callback;

    HistoryAfterLoadTask(com.briribex.movieshows.paging2.TraktHistoryDataSource traktHistoryDataSource, c.r.w<Integer> params, c.r.u<Integer, TraktHistoryItem> callback) {
        super(0);
        this.outer = traktHistoryDataSource;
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
