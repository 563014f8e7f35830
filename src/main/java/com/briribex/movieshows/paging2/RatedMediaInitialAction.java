/*
 * Zero-argument function object holding a TraktRatedMediaDataSource with a LoadParams and a
 * LoadCallback; invoking it calls the source's loadAfter with those objects, so the same page key
 * is requested again.
 */
package com.briribex.movieshows.paging2;

import com.briribex.movieshows.models.trakt.traktMedia.TraktRatedMediaExtended;

final class RatedMediaInitialAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final TraktRatedMediaDataSource dataSource;
    final androidx.paging.PageKeyedDataSource.LoadParams<Integer> params;
    final androidx.paging.PageKeyedDataSource.LoadCallback<Integer, TraktRatedMediaExtended> callback;

    RatedMediaInitialAction(TraktRatedMediaDataSource dataSource, androidx.paging.PageKeyedDataSource.LoadParams<Integer> params, androidx.paging.PageKeyedDataSource.LoadCallback<Integer, TraktRatedMediaExtended> callback) {
        super(0);
        this.dataSource = dataSource;
        this.params = params;
        this.callback = callback;
    }

    /**
     * Calls loadAfter with the captured params, so the key requested is the one from the original
     * loadAfter call.
     */
    public final void runLoadInitial() {
        this.dataSource.loadAfter(this.params, this.callback);
    }

    @Override
    public Object invoke() {
        // Returns Unit as Function0 requires, once runLoadInitial has returned.
        this.runLoadInitial();
        return kotlin.Unit.INSTANCE;
    }
}
