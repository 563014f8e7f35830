package com.briribex.movieshows.paging;

import kotlin.e0;

final class PopularMovieError extends kotlin.l0.d.p implements kotlin.l0.c.l {
    final int page;
    final TraktMovieDataSource dataSource;

    PopularMovieError(int page, TraktMovieDataSource dataSource) {
        super(1);
        this.page = page;
        this.dataSource = dataSource;
    }

    /**
     * Page 1 errors feed the initial error holder and later pages the paging one. Loading is then
     * reset to false.
     */
    public final void onPopularError(String it) {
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
        this.onPopularError((String) value);
        return e0.a;
    }
}
