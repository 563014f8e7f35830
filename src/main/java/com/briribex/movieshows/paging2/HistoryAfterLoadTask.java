/*
 * Stores a TraktHistoryDataSource together with initial-load params and callback, and calls
 * loadInitial with them on each invoke; as a Function0 it fits the data source's retryAction
 * field, which retry() reads, clears and runs once.
 */
package com.briribex.movieshows.paging2;

import com.briribex.movieshows.models.trakt.traktMedia.TraktHistoryItem;

final class HistoryAfterLoadTask extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final TraktHistoryDataSource outer;
    final androidx.paging.PageKeyedDataSource.LoadInitialParams<Integer> params;
    final androidx.paging.PageKeyedDataSource.LoadInitialCallback<Integer, TraktHistoryItem> callback;

    HistoryAfterLoadTask(com.briribex.movieshows.paging2.TraktHistoryDataSource traktHistoryDataSource, androidx.paging.PageKeyedDataSource.LoadInitialParams<Integer> params, androidx.paging.PageKeyedDataSource.LoadInitialCallback<Integer, TraktHistoryItem> callback) {
        super(0);
        this.outer = traktHistoryDataSource;
        this.params = params;
        this.callback = callback;
    }

    /**
     * loadInitial empties seenIds and launches a coroutine on the source's scope, so this returns
     * before any page arrives.
     */
    public final void execute() {
        this.outer.loadInitial(this.params, this.callback);
    }

    @Override
    public Object invoke() {
        execute();
        return kotlin.Unit.INSTANCE;
    }
}
