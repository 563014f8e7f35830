package com.briribex.movieshows.paging;

import kotlin.e0;

final class CategoryMovieError extends kotlin.l0.d.p implements kotlin.l0.c.l {
    final int page;
    final TraktMovieDataSource dataSource;

    CategoryMovieError(int page, TraktMovieDataSource dataSource) {
        super(1);
        this.page = page;
        this.dataSource = dataSource;
    }

    /**
     * A failure on page 1 goes to the initial error holder and later pages to the paging one.
     * Loading is cleared in both cases.
     */
    public final void onCategoryError(String it) {
        kotlin.l0.d.o.e(it, "it");
        if (page == 1) {
            TraktMovieDataSource.getInitialErrorData(dataSource).l(it);
        } else {
            TraktMovieDataSource.getPagingErrorData(dataSource).l(it);
        }
        TraktMovieDataSource.setLoading(dataSource, false);
    }

    @Override
    public Object o(Object value) {
        this.onCategoryError((String) value);
        return e0.a;
    }
}
