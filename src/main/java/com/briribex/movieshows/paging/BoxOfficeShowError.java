/*
 * Reports a failed box-office show fetch to TraktShowBoundaryCallback. Page 1 errors are posted to
 * its getMessageSource LiveData and later pages to getTitleSource, and then the loading flag is
 * cleared.
 */
package com.briribex.movieshows.paging;

import kotlin.Unit;

final class BoxOfficeShowError extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final int page;
    final TraktShowBoundaryCallback dataSource;

    BoxOfficeShowError(int page, TraktShowBoundaryCallback dataSource) {
        super(1);
        this.page = page;
        this.dataSource = dataSource;
    }

    public final void onBoxOfficeShowError(String it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        if (page == 1) {
            TraktShowBoundaryCallback.getMessageSource(dataSource).postValue(it);
        } else {
            TraktShowBoundaryCallback.getTitleSource(dataSource).postValue(it);
        }
        TraktShowBoundaryCallback.setLoading(dataSource, false);
    }

    @Override
    public Object invoke(Object value) {
        // A null argument passes the cast to String, but checkNotNullParameter in the handler then
        // throws.
        this.onBoxOfficeShowError((String) value);
        return Unit.INSTANCE;
    }
}
