/*
 * Holds a TraktHistoryDataSource, a LoadParams with its page key and the matching LoadCallback,
 * and issues loadAfter with them whenever the task is invoked as a Function0.
 */
package com.briribex.movieshows.paging2;

import com.briribex.movieshows.models.trakt.traktMedia.TraktHistoryItem;

final class HistoryInitialLoadTask extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final TraktHistoryDataSource outer;
    final androidx.paging.PageKeyedDataSource.LoadParams<Integer> params;
    final androidx.paging.PageKeyedDataSource.LoadCallback<Integer, TraktHistoryItem> callback;

    HistoryInitialLoadTask(com.briribex.movieshows.paging2.TraktHistoryDataSource traktHistoryDataSource, androidx.paging.PageKeyedDataSource.LoadParams<Integer> params, androidx.paging.PageKeyedDataSource.LoadCallback<Integer, TraktHistoryItem> callback) {
        super(0);
        this.outer = traktHistoryDataSource;
        this.params = params;
        this.callback = callback;
    }

    /**
     * loadAfter only checks its arguments and launches a coroutine on the source's scope, so this
     * call does not wait for the page.
     */
    public final void execute() {
        this.outer.loadAfter(this.params, this.callback);
    }

    @Override
    public Object invoke() {
        execute();
        return kotlin.Unit.INSTANCE;
    }
}
