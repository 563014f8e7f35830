/*
 * Zero-argument function object that captures a TraktRatedMediaDataSource with after-load params
 * and a callback, and repeats that source's loadAfter with them when invoked.
 */
package com.briribex.movieshows.paging2;

import com.briribex.movieshows.models.trakt.traktMedia.TraktRatedMediaExtended;

final class RatedMediaInitialRetry extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final TraktRatedMediaDataSource dataSource;
    final androidx.paging.PageKeyedDataSource.LoadParams<Integer> params;
    final androidx.paging.PageKeyedDataSource.LoadCallback<Integer, TraktRatedMediaExtended> callback;

    RatedMediaInitialRetry(TraktRatedMediaDataSource dataSource, androidx.paging.PageKeyedDataSource.LoadParams<Integer> params, androidx.paging.PageKeyedDataSource.LoadCallback<Integer, TraktRatedMediaExtended> callback) {
        super(0);
        this.dataSource = dataSource;
        this.params = params;
        this.callback = callback;
    }

    /**
     * Passes the captured LoadParams and LoadCallback to loadAfter unchanged, so the same key is
     * loaded and reported to the same callback.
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
