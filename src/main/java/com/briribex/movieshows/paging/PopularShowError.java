package com.briribex.movieshows.paging;

import kotlin.e0;

final class PopularShowError extends kotlin.l0.d.p implements kotlin.l0.c.l {
    final int page;
    final TraktShowBoundaryCallback dataSource;

    PopularShowError(int page, TraktShowBoundaryCallback dataSource) {
        super(1);
        this.page = page;
        this.dataSource = dataSource;
    }

    /**
     * A page 1 failure is sent to getMessageSource and later pages to getTitleSource. Loading is
     * reset to false afterwards.
     */
    public final void onPopularShowError(String it) {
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
        this.onPopularShowError((String) value);
        return e0.a;
    }
}
