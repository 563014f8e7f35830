/*
 * Reports a failed popular-movies fetch to TraktMovieDataSource. Page 1 messages go to the
 * initial-error LiveData and later pages to the paging-error LiveData, and then the loading flag
 * is reset.
 */
package com.briribex.movieshows.paging;

import kotlin.Unit;

final class PopularMovieError extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final int page;
    final TraktMovieDataSource dataSource;

    PopularMovieError(int page, TraktMovieDataSource dataSource) {
        super(1);
        this.page = page;
        this.dataSource = dataSource;
    }

    public final void onPopularError(String it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        if (page == 1) {
            TraktMovieDataSource.getInitialErrorData(dataSource).postValue(it);
        } else {
            TraktMovieDataSource.getPagingErrorData(dataSource).postValue(it);
        }
        // The reset lets loadPopular accept its next call instead of returning early.
        TraktMovieDataSource.setLoading(dataSource, false);
    }

    @Override
    public Object invoke(Object value) {
        this.onPopularError((String) value);
        return Unit.INSTANCE;
    }
}
