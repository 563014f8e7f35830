/*
 * Repeats one loadAfter request on a TraktHistoryDataSource using the LoadParams and LoadCallback
 * captured when it was built, exposed as a no-argument Kotlin function.
 */
package com.briribex.movieshows.paging2;

import com.briribex.movieshows.models.trakt.traktMedia.TraktHistoryItem;

final class HistoryInitialRetryTask extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final TraktHistoryDataSource outer;
    final androidx.paging.PageKeyedDataSource.LoadParams<Integer> params;
    final androidx.paging.PageKeyedDataSource.LoadCallback<Integer, TraktHistoryItem> callback;

    /**
     * The arguments are checked for null by loadAfter when the task runs, not here.
     */
    HistoryInitialRetryTask(com.briribex.movieshows.paging2.TraktHistoryDataSource traktHistoryDataSource, androidx.paging.PageKeyedDataSource.LoadParams<Integer> params, androidx.paging.PageKeyedDataSource.LoadCallback<Integer, TraktHistoryItem> callback) {
        super(0);
        this.outer = traktHistoryDataSource;
        this.params = params;
        this.callback = callback;
    }

    public final void execute() {
        this.outer.loadAfter(this.params, this.callback);
    }

    @Override
    public Object invoke() {
        // Returns Unit.INSTANCE after loadAfter has launched its coroutine; the page goes to
        // callback.
        execute();
        return kotlin.Unit.INSTANCE;
    }
}
