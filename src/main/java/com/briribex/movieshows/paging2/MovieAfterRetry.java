/*
 * Zero-argument Kotlin function object holding a MovieDataSource and its initial-load params and
 * callback; invoking it calls that source's loadInitial again with those same objects.
 */
package com.briribex.movieshows.paging2;

import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedMovie;

final class MovieAfterRetry extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final MovieDataSource dataSource;
    final androidx.paging.PageKeyedDataSource.LoadInitialParams<Integer> params;
    final androidx.paging.PageKeyedDataSource.LoadInitialCallback<Integer, TraktExtendedMovie> callback;

    MovieAfterRetry(MovieDataSource dataSource, androidx.paging.PageKeyedDataSource.LoadInitialParams<Integer> params, androidx.paging.PageKeyedDataSource.LoadInitialCallback<Integer, TraktExtendedMovie> callback) {
        super(0);
        this.dataSource = dataSource;
        this.params = params;
        this.callback = callback;
    }

    /**
     * Hands the captured LoadInitialParams and LoadInitialCallback back to loadInitial, which
     * launches a fresh initial-load coroutine.
     */
    public final void runLoadAfter() {
        this.dataSource.loadInitial(this.params, this.callback);
    }

    @Override
    public Object invoke() {
        // Unit is the required Function0 result, returned once the load has been launched.
        this.runLoadAfter();
        return kotlin.Unit.INSTANCE;
    }
}
