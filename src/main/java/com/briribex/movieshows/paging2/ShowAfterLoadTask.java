/*
 * Keeps a ShowListDataSource with initial-load params and callback and calls loadInitial with them
 * on invoke; being a Function0, it can be stored in the source's retryAction, which retry() clears
 * before running.
 */
package com.briribex.movieshows.paging2;

import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedTVShow;

final class ShowAfterLoadTask extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final ShowListDataSource outer;
    final androidx.paging.PageKeyedDataSource.LoadInitialParams<Integer> params;
    final androidx.paging.PageKeyedDataSource.LoadInitialCallback<Integer, TraktExtendedTVShow> callback;

    ShowAfterLoadTask(com.briribex.movieshows.paging2.ShowListDataSource showListDataSource, androidx.paging.PageKeyedDataSource.LoadInitialParams<Integer> params, androidx.paging.PageKeyedDataSource.LoadInitialCallback<Integer, TraktExtendedTVShow> callback) {
        super(0);
        this.outer = showListDataSource;
        this.params = params;
        this.callback = callback;
    }

    /**
     * loadInitial launches a coroutine on the source's IO scope and returns at once.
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
