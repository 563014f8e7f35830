/*
 * Zero-argument function object holding a TraktRatedMediaDataSource and its initial-load params
 * and callback; invoking it calls the source's loadInitial again with those same objects.
 */
package com.briribex.movieshows.paging2;

import com.briribex.movieshows.models.trakt.traktMedia.TraktRatedMediaExtended;

final class RatedMediaAfterAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final TraktRatedMediaDataSource dataSource;
    final androidx.paging.PageKeyedDataSource.LoadInitialParams<Integer> params;
    final androidx.paging.PageKeyedDataSource.LoadInitialCallback<Integer, TraktRatedMediaExtended> callback;

    RatedMediaAfterAction(TraktRatedMediaDataSource dataSource, androidx.paging.PageKeyedDataSource.LoadInitialParams<Integer> params, androidx.paging.PageKeyedDataSource.LoadInitialCallback<Integer, TraktRatedMediaExtended> callback) {
        super(0);
        this.dataSource = dataSource;
        this.params = params;
        this.callback = callback;
    }

    /**
     * Hands the captured LoadInitialParams and LoadInitialCallback back to loadInitial, so the
     * repeated load reports to the callback the paging library first supplied.
     */
    public final void runLoadAfter() {
        this.dataSource.loadInitial(this.params, this.callback);
    }

    @Override
    public Object invoke() {
        // Unit is the required Function0 result, returned after runLoadAfter completes.
        this.runLoadAfter();
        return kotlin.Unit.INSTANCE;
    }
}
