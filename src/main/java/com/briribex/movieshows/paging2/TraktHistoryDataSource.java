package com.briribex.movieshows.paging2;

import com.briribex.movieshows.models.trakt.traktMedia.TraktHistoryItem;

import java.io.IOException;
import java.util.HashSet;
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
 * Pages watch history for the signed-in user (personal) or for userSlug, bounded by startAt and
 * endAt. Every supplier is called again for each page.
 */
public final class TraktHistoryDataSource extends y<Integer, TraktHistoryItem> {

    private final ApiClients networkService;

    private androidx.lifecycle.m0<Boolean> hasMore;

    private androidx.lifecycle.m0<SyncResult> initialState;
    private androidx.lifecycle.m0<SyncResult> loadMoreState;
    private final kotlin.l0.c.a_2<String> sortBy;


    private final kotlin.l0.c.a_2<String> startAt;
    private final kotlin.l0.c.a_2<String> endAt;
    private final kotlin.l0.c.a_2<String> userSlug;
    private final kotlinx.coroutines.z job;
    private final kotlinx.coroutines.s0 scope;
    private final HashSet<String> seenIds = new HashSet<>();
    /**
     * Read only through access$getPageSize$p. Nothing in this class uses it directly.
     */
    private final int pageSize = 1;
    private kotlin.l0.c.a_2<? extends Object> retryAction;

    private final boolean personal;

    public TraktHistoryDataSource(ApiClients networkService, boolean personal, kotlin.l0.c.a_2<String> sortBy,  kotlin.l0.c.a_2<String> startAt, kotlin.l0.c.a_2<String> endAt, kotlin.l0.c.a_2<String> userSlug) {
        o.e(networkService, "networkService");
        o.e(sortBy, "sortBy");
        o.e(startAt, "startAt");
        o.e(endAt, "endAt");
        o.e(userSlug, "userSlug");
        this.networkService = networkService;
        this.personal = personal;
        this.sortBy = sortBy;
        this.startAt = startAt;
        this.endAt = endAt;
        this.userSlug = userSlug;
        this.job = i2.b(null, 1, null);
        // The scope is built after job is assigned. cancelRequests later hands this same job to
        // c2.a, and n and p both start their work in this scope.
        this.scope = t0.a(h1.b().plus(this.job));

        // These are assigned once here and never replaced, so the getters always return the
        // objects that observers first received.
        this.initialState = new androidx.lifecycle.m0<>();
        this.loadMoreState = new androidx.lifecycle.m0<>();
        this.hasMore = new androidx.lifecycle.m0<>();
    }


    public static final HashSet access$getSeenIds$p(TraktHistoryDataSource $this) {
        return $this.seenIds;
    }

    public static final int access$getPageSize$p(TraktHistoryDataSource $this) {
        return $this.pageSize;
    }

    public static final androidx.lifecycle.m0 access$getHasMore$p(TraktHistoryDataSource $this) {
        return $this.hasMore;
    }

    public static final androidx.lifecycle.m0 access$getInitialState$p(TraktHistoryDataSource $this) {
        return $this.initialState;
    }

    public static final androidx.lifecycle.m0 access$getLoadMoreState$p(TraktHistoryDataSource $this) {
        return $this.loadMoreState;
    }

    /**
     * Declares IOException because fetchPage does, so code that calls this accessor must handle
     * it.
     */
    public static final Object access$fetchPage(TraktHistoryDataSource $this, int page, e_2 continuation) throws IOException {
        return $this.fetchPage(page, continuation);
    }

    public static final void access$setRetryAction$p(TraktHistoryDataSource $this, kotlin.l0.c.a_2 retryAction) {
        $this.retryAction = retryAction;
    }


    // Runs the request synchronously and returns the response
    private final Object fetchPage(int page, e_2<? super s1<List<TraktHistoryItem>>> continuation) throws IOException {
        // sortBy is called once per fetch. startAt and endAt, plus userSlug for another user, are
        // also called on every page.
        String sort = sortBy.d();
        // Example: for another user, a sort of "episode" goes out as "episodes", and "all" stays
        // "all".
        return ((!this.personal ? TraktService.Defaults.getUserHistory$default(this.networkService.getTraktService(),  userSlug.d(), !kotlin.l0.d.o.a(sort, "all") ? kotlin.l0.d.o.k(sort, "s") : sort, null, startAt.d(), endAt.d(), page, 0, null, 196, null) : TraktService.Defaults.getMyUserHistory$default(this.networkService.getTraktService(), kotlin.l0.d.o.a(sort, "") ^ true ? kotlin.l0.d.o.k(sort, "s") : sort, null, startAt.d(), endAt.d(), page, 0, null, 98, null))).f();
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
        kotlin.l0.c.a_2<? extends Object> action = this.retryAction;
        // The field is cleared before the action runs. A saved action therefore runs at most once,
        // and one stored again during the run is kept.
        this.retryAction = null;
        if (action != null) {
            action.d();
        }
    }

    @Override
    public void n(c.r.x<Integer> params, s<Integer, TraktHistoryItem> callback) {
        o.e(params, "params");
        o.e(callback, "callback");
        i_2.d(this.scope, h1.b(), null, new HistoryMediaAfterLoadCoroutine(this, params, callback, null), 2, null);
    }

    /**
     * Only checks its arguments. This method never starts a request.
     */
    @Override
    public void o(c.r.x<Integer> params, s<Integer, TraktHistoryItem> callback) {
        o.e(params, "params");
        o.e(callback, "callback");
    }

    @Override
    public void p(c.r.w<Integer> params, u<Integer, TraktHistoryItem> callback) {
        o.e(params, "params");
        o.e(callback, "callback");
        // Emptied before the launch, not inside the coroutine, so the new load never sees ids left
        // from an earlier run.
        this.seenIds.clear();
        // This coroutine takes callback before params, the reverse of
        // HistoryMediaAfterLoadCoroutine in n.
        i_2.d(this.scope, h1.b(), null, new TraktHistoryLoadInitialTask(this, callback, params, null), 2, null);
    }

    public final void cancelRequests() {
        c2.a(this.job, null, 1, null);
    }


}
