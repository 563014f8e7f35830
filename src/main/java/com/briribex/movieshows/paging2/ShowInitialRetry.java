/*
 * Zero-argument function object that captures a ShowListDataSource with after-load params and a
 * callback, and repeats that source's loadAfter with them when invoked.
 */
package com.briribex.movieshows.paging2;

import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedTVShow;

final class ShowInitialRetry extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final ShowListDataSource dataSource;
    final androidx.paging.PageKeyedDataSource.LoadParams<Integer> params;
    final androidx.paging.PageKeyedDataSource.LoadCallback<Integer, TraktExtendedTVShow> callback;

    ShowInitialRetry(ShowListDataSource dataSource, androidx.paging.PageKeyedDataSource.LoadParams<Integer> params, androidx.paging.PageKeyedDataSource.LoadCallback<Integer, TraktExtendedTVShow> callback) {
        super(0);
        this.dataSource = dataSource;
        this.params = params;
        this.callback = callback;
    }

    /**
     * Passes the captured LoadParams and LoadCallback to loadAfter unchanged, so the same key is
     * reported to the same callback.
     */
    public final void runLoadInitial() {
        this.dataSource.loadAfter(this.params, this.callback);
    }

    @Override
    public Object invoke() {
        // Unit is the value Function0 must return.
        this.runLoadInitial();
        return kotlin.Unit.INSTANCE;
    }
}
