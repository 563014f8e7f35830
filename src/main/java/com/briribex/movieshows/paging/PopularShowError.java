/*
 * Reports a failed popular-shows fetch to TraktShowBoundaryCallback. For page 1 the message is
 * posted to getMessageSource and for later pages to getTitleSource, and then the loading flag is
 * cleared.
 */
package com.briribex.movieshows.paging;

import kotlin.Unit;

final class PopularShowError extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final int page;
    final TraktShowBoundaryCallback dataSource;

    PopularShowError(int page, TraktShowBoundaryCallback dataSource) {
        super(1);
        this.page = page;
        this.dataSource = dataSource;
    }

    public final void onPopularShowError(String it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        if (page == 1) {
            TraktShowBoundaryCallback.getMessageSource(dataSource).postValue(it);
        } else {
            TraktShowBoundaryCallback.getTitleSource(dataSource).postValue(it);
        }
        // The reset follows the post in both branches, so the next request is allowed whichever
        // page failed.
        TraktShowBoundaryCallback.setLoading(dataSource, false);
    }

    @Override
    public Object invoke(Object value) {
        this.onPopularShowError((String) value);
        return Unit.INSTANCE;
    }
}
