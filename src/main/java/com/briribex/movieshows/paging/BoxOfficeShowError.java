package com.briribex.movieshows.paging;

import kotlin.e0;

final class BoxOfficeShowError extends kotlin.l0.d.p implements kotlin.l0.c.l {
    final int page;
    final TraktShowBoundaryCallback dataSource;

    BoxOfficeShowError(int page, TraktShowBoundaryCallback dataSource) {
        super(1);
        this.page = page;
        this.dataSource = dataSource;
    }

    /**
     * Page 1 errors go to getMessageSource and later pages to getTitleSource. Loading is then
     * cleared through setLoading.
     */
    public final void onBoxOfficeShowError(String it) {
        kotlin.l0.d.o.e(it, "it");
        if (page == 1) {
            TraktShowBoundaryCallback.getMessageSource(dataSource).l(it);
        } else {
            TraktShowBoundaryCallback.getTitleSource(dataSource).l(it);
        }
        TraktShowBoundaryCallback.setLoading(dataSource, false);
    }

    @Override
    public Object o(Object value) {
        this.onBoxOfficeShowError((String) value);
        return e0.a;
    }
}
