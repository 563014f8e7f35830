/*
 * Wraps a repeatable loadInitial call on a TraktHistoryDataSource, keeping the exact params and
 * callback to pass back in, as a zero-argument Kotlin function.
 */
package com.briribex.movieshows.paging2;

import com.briribex.movieshows.models.trakt.traktMedia.TraktHistoryItem;

final class HistoryAfterRetryTask extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final TraktHistoryDataSource outer;
    final androidx.paging.PageKeyedDataSource.LoadInitialParams<Integer> params;
    final androidx.paging.PageKeyedDataSource.LoadInitialCallback<Integer, TraktHistoryItem> callback;

    HistoryAfterRetryTask(com.briribex.movieshows.paging2.TraktHistoryDataSource traktHistoryDataSource, androidx.paging.PageKeyedDataSource.LoadInitialParams<Integer> params, androidx.paging.PageKeyedDataSource.LoadInitialCallback<Integer, TraktHistoryItem> callback) {
        super(0);
        this.outer = traktHistoryDataSource;
        this.params = params;
        this.callback = callback;
    }

    /**
     * If cancelRequests has already cancelled the source's job, the coroutine that loadInitial
     * launches in that scope does not run.
     */
    public final void execute() {
        this.outer.loadInitial(this.params, this.callback);
    }

    @Override
    public Object invoke() {
        // Unit.INSTANCE satisfies the Function0 return type.
        execute();
        return kotlin.Unit.INSTANCE;
    }
}
