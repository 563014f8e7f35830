package com.briribex.movieshows.paging;

import kotlin.e0;

final class BoxOfficeMovieError extends kotlin.l0.d.p implements kotlin.l0.c.l {
    final int page;
    final TraktMovieDataSource dataSource;

    BoxOfficeMovieError(int page, TraktMovieDataSource dataSource) {
        super(1);
        this.page = page;
        this.dataSource = dataSource;
    }

    /**
     * Page 1 errors go to the initial error holder and later pages go to the paging one. The
     * loading flag is cleared either way.
     */
    public final void onError(String it) {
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
        this.onError((String) value);
        return e0.a;
    }
}
