/*
 * Reports a failed category movie fetch to TraktMovieDataSource. The message goes to the
 * initial-error LiveData for page 1 and to the paging-error LiveData otherwise, and then the
 * loading flag is cleared.
 */
package com.briribex.movieshows.paging;

import kotlin.Unit;

final class CategoryMovieError extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final int page;
    final TraktMovieDataSource dataSource;

    CategoryMovieError(int page, TraktMovieDataSource dataSource) {
        super(1);
        this.page = page;
        this.dataSource = dataSource;
    }

    public final void onCategoryError(String it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        if (page == 1) {
            TraktMovieDataSource.getInitialErrorData(dataSource).postValue(it);
        } else {
            TraktMovieDataSource.getPagingErrorData(dataSource).postValue(it);
        }
        // Without this reset, loadCategory would return early on every later call.
        TraktMovieDataSource.setLoading(dataSource, false);
    }

    @Override
    public Object invoke(Object value) {
        this.onCategoryError((String) value);
        return Unit.INSTANCE;
    }
}
