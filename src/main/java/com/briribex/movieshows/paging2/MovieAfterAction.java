/*
 * Zero-argument Kotlin function object that captures a MovieDataSource together with initial-load
 * params and a callback, and starts that source's loadInitial again with them when invoked.
 */
package com.briribex.movieshows.paging2;

import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedMovie;

final class MovieAfterAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final MovieDataSource dataSource;
    final androidx.paging.PageKeyedDataSource.LoadInitialParams<Integer> params;
    final androidx.paging.PageKeyedDataSource.LoadInitialCallback<Integer, TraktExtendedMovie> callback;

    MovieAfterAction(MovieDataSource dataSource, androidx.paging.PageKeyedDataSource.LoadInitialParams<Integer> params, androidx.paging.PageKeyedDataSource.LoadInitialCallback<Integer, TraktExtendedMovie> callback) {
        super(0);
        this.dataSource = dataSource;
        this.params = params;
        this.callback = callback;
    }

    /**
     * Calls loadInitial with the captured params and callback, so a new initial-load coroutine
     * reports to the same callback.
     */
    public final void runLoadAfter() {
        this.dataSource.loadInitial(this.params, this.callback);
    }

    @Override
    public Object invoke() {
        // Function0 must return a value, so Unit is returned after the load is started.
        this.runLoadAfter();
        return kotlin.Unit.INSTANCE;
    }
}
