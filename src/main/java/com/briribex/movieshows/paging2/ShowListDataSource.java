package com.briribex.movieshows.paging2;

import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedTVShow;

import java.util.List;

import com.briribex.movieshows.api.ApiClients;
import com.briribex.movieshows.api.TraktService;
import com.briribex.movieshows.lists.SyncResult;
import k.s1;

import c.r.s;
import c.r.u;
import c.r.y;
import kotlin.i0.e_2;
import kotlin.l0.d.o;
import kotlinx.coroutines.c2;
import kotlinx.coroutines.h1;
import kotlinx.coroutines.i2;
import kotlinx.coroutines.i_2;
import kotlinx.coroutines.t0;

/**
 * Pages related shows for one showId. The id is fixed at construction and passed unchanged to
 * every fetchPage call.
 */
public final class ShowListDataSource extends y<Integer, TraktExtendedTVShow> {


    private final String showId;
    private final ApiClients networkService;
    private androidx.lifecycle.m0<SyncResult> initialState = new androidx.lifecycle.m0<>();
    private androidx.lifecycle.m0<SyncResult> loadMoreState = new androidx.lifecycle.m0<>();
    private androidx.lifecycle.m0<Boolean> hasMore = new androidx.lifecycle.m0<>();
    private final kotlinx.coroutines.z job = i2.b(null, 1, null);

    private final kotlinx.coroutines.s0 scope;
    /**
     * Read only through access$getPageSize$p. Nothing in this class uses it directly.
     */
    private final int pageSize = 1;
    private kotlin.l0.c.a_2<? extends Object> retryAction;


    public ShowListDataSource(ApiClients networkService, String showId) {
        o.e(networkService, "networkService");
        o.e(showId, "showId");
        this.networkService = networkService;
        this.showId = showId;
        // job is set by its field initializer, which runs before the constructor body, so it
        // already exists when the scope is built from it here.
        this.scope = t0.a(h1.b().plus(this.job));
    }


    public static final int access$getPageSize$p(ShowListDataSource $this) {
        return $this.pageSize;
    }

    public static final String access$getShowId$p(ShowListDataSource $this) {
        return $this.showId;
    }

    public static final androidx.lifecycle.m0 access$getHasMore$p(ShowListDataSource $this) {
        return $this.hasMore;
    }

    public static final androidx.lifecycle.m0 access$getInitialState$p(ShowListDataSource $this) {
        return $this.initialState;
    }

    public static final androidx.lifecycle.m0 access$getLoadMoreState$p(ShowListDataSource $this) {
        return $this.loadMoreState;
    }

    public static final Object access$fetchPage(ShowListDataSource $this, String showId, int page, e_2 continuation) {
        return $this.fetchPage(showId, page, continuation);
    }

    public static final void access$setRetryAction$p(ShowListDataSource $this, kotlin.l0.c.a_2 retryAction) {
        $this.retryAction = retryAction;
    }


    private final Object fetchPage(String showId, int page, e_2<? super s1<List<TraktExtendedTVShow>>> continuation) {
        return TraktService.Defaults.getRelatedShows$default(this.networkService.getTraktService(), showId, page, 0, null, continuation, 12, null);
    }

    public final androidx.lifecycle.m0<Boolean> getHasMore() {
        return this.hasMore;
    }

    public final androidx.lifecycle.m0<SyncResult> getInitialState() {
        return this.initialState;
    }

    public final androidx.lifecycle.m0<SyncResult> getLoadMoreState() {
        return this.loadMoreState;
    }

    public final void retry() {
        // The field is cleared before the action runs. A saved action therefore runs at most once,
        // and one stored again during the run is kept.
        kotlin.l0.c.a_2<? extends Object> action = this.retryAction;
        this.retryAction = null;
        if (action != null) {
            action.d();
        }
    }

    @Override
    public void n(c.r.x<Integer> params, s<Integer, TraktExtendedTVShow> callback) {
        o.e(params, "params");
        o.e(callback, "callback");
        i_2.d(this.scope, h1.b(), null, new SimilarShowsAfterLoadCoroutine(this, params, callback, null), 2, null);
    }

    /**
     * Only checks its arguments. This method never starts a request.
     */
    @Override
    public void o(c.r.x<Integer> params, s<Integer, TraktExtendedTVShow> callback) {
        o.e(params, "params");
        o.e(callback, "callback");
    }

    @Override
    public void p(c.r.w<Integer> params, u<Integer, TraktExtendedTVShow> callback) {
        o.e(params, "params");
        o.e(callback, "callback");
        // This coroutine takes callback before params, the reverse of
        // SimilarShowsAfterLoadCoroutine in n.
        i_2.d(this.scope, h1.b(), null, new SimilarShowsInitialLoadCoroutine(this, callback, params, null), 2, null);
    }

    public final void cancelRequests() {
        // Hands c2.a the job that the scope was built from. n and p both start their work in that
        // scope.
        c2.a(this.job, null, 1, null);
    }


}
