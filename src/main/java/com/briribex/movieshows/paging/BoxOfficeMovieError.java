/*
 * Reports a failed box-office movie fetch to TraktMovieDataSource. The message goes to the
 * initial-error LiveData for page 1 and to the paging-error LiveData for later pages, and then the
 * loading flag is cleared.
 */
package com.briribex.movieshows.paging;

import kotlin.Unit;

final class BoxOfficeMovieError extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final int page;
    final TraktMovieDataSource dataSource;

    BoxOfficeMovieError(int page, TraktMovieDataSource dataSource) {
        super(1);
        this.page = page;
        this.dataSource = dataSource;
    }

    public final void onError(String it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        if (page == 1) {
            TraktMovieDataSource.getInitialErrorData(dataSource).postValue(it);
        } else {
            TraktMovieDataSource.getPagingErrorData(dataSource).postValue(it);
        }
        // Clearing the flag lets loadBoxOffice start its next request instead of returning early.
        TraktMovieDataSource.setLoading(dataSource, false);
    }

    @Override
    public Object invoke(Object value) {
        this.onError((String) value);
        return Unit.INSTANCE;
    }
}
