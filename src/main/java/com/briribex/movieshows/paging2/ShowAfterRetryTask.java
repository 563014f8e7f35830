/*
 * Replays a ShowListDataSource initial load with the params and callback it captured, presented as
 * a zero-argument Kotlin function.
 */
package com.briribex.movieshows.paging2;

import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedTVShow;

final class ShowAfterRetryTask extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final ShowListDataSource outer;
    final androidx.paging.PageKeyedDataSource.LoadInitialParams<Integer> params;
    final androidx.paging.PageKeyedDataSource.LoadInitialCallback<Integer, TraktExtendedTVShow> callback;

    /**
     * Fields are final; once built, the task always targets the same source, params and callback.
     */
    ShowAfterRetryTask(com.briribex.movieshows.paging2.ShowListDataSource showListDataSource, androidx.paging.PageKeyedDataSource.LoadInitialParams<Integer> params, androidx.paging.PageKeyedDataSource.LoadInitialCallback<Integer, TraktExtendedTVShow> callback) {
        super(0);
        this.outer = showListDataSource;
        this.params = params;
        this.callback = callback;
    }

    public final void execute() {
        this.outer.loadInitial(this.params, this.callback);
    }

    @Override
    public Object invoke() {
        // After cancelRequests the source's scope is cancelled, so the relaunched coroutine will
        // not run; Unit.INSTANCE is returned either way.
        execute();
        return kotlin.Unit.INSTANCE;
    }
}
