/*
 * Zero-argument function object that captures a TraktRatedMediaDataSource with initial-load params
 * and a callback, and repeats the source's loadInitial with them when invoked.
 */
package com.briribex.movieshows.paging2;

import com.briribex.movieshows.models.trakt.traktMedia.TraktRatedMediaExtended;

final class RatedMediaAfterRetry extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final TraktRatedMediaDataSource dataSource;
    final androidx.paging.PageKeyedDataSource.LoadInitialParams<Integer> params;
    final androidx.paging.PageKeyedDataSource.LoadInitialCallback<Integer, TraktRatedMediaExtended> callback;

    RatedMediaAfterRetry(TraktRatedMediaDataSource dataSource, androidx.paging.PageKeyedDataSource.LoadInitialParams<Integer> params, androidx.paging.PageKeyedDataSource.LoadInitialCallback<Integer, TraktRatedMediaExtended> callback) {
        super(0);
        this.dataSource = dataSource;
        this.params = params;
        this.callback = callback;
    }

    /**
     * Reuses the same params and callback objects, so the repeated initial load reports to the
     * original callback.
     */
    public final void runLoadAfter() {
        this.dataSource.loadInitial(this.params, this.callback);
    }

    @Override
    public Object invoke() {
        // Function0 requires a return value, so Unit follows the call to runLoadAfter.
        this.runLoadAfter();
        return kotlin.Unit.INSTANCE;
    }
}
