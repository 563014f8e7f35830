package com.briribex.movieshows.paging2;

import com.briribex.movieshows.models.trakt.traktMedia.TraktRatedMediaExtended;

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
 * Pages rated media either for the signed-in user (personal) or for the user named by userSlug.
 * The sort, rating and slug are read again for every page.
 */
public final class TraktRatedMediaDataSource extends y<Integer, TraktRatedMediaExtended> {
    private final ApiClients networkService;

    private androidx.lifecycle.m0<Boolean> hasMore;

    private androidx.lifecycle.m0<SyncResult> initialState;
    private androidx.lifecycle.m0<SyncResult> loadMoreState;
    private final kotlin.l0.c.a_2<String> ratingBy;
    private final kotlin.l0.c.a_2<String> sortBy;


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

    public TraktRatedMediaDataSource(ApiClients networkService, boolean personal, kotlin.l0.c.a_2<String> sortBy, kotlin.l0.c.a_2<String> ratingBy, kotlin.l0.c.a_2<String> userSlug) {
        o.e(networkService, "networkService");
        o.e(sortBy, "sortBy");
        o.e(ratingBy, "ratingBy");
        o.e(userSlug, "userSlug");
        this.networkService = networkService;
        this.personal = personal;
        this.sortBy = sortBy;
        this.ratingBy = ratingBy;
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


    public static final HashSet access$getSeenIds$p(TraktRatedMediaDataSource $this) {
        return $this.seenIds;
    }

    public static final int access$getPageSize$p(TraktRatedMediaDataSource $this) {
        return $this.pageSize;
    }

    public static final androidx.lifecycle.m0 access$getHasMore$p(TraktRatedMediaDataSource $this) {
        return $this.hasMore;
    }

    public static final androidx.lifecycle.m0 access$getInitialState$p(TraktRatedMediaDataSource $this) {
        return $this.initialState;
    }

    public static final androidx.lifecycle.m0 access$getLoadMoreState$p(TraktRatedMediaDataSource $this) {
        return $this.loadMoreState;
    }

    /**
     * Public static accessor that lets code outside this class reach the private fetchPage.
     */
    public static final Object access$fetchPage(TraktRatedMediaDataSource $this, int page, e_2 continuation) {
        return $this.fetchPage(page, continuation);
    }

    public static final void access$setRetryAction$p(TraktRatedMediaDataSource $this, kotlin.l0.c.a_2 retryAction) {
        $this.retryAction = retryAction;
    }


    private final Object fetchPage(int page, e_2<? super s1<List<TraktRatedMediaExtended>>> continuation) {
        // Both suppliers are called on every fetch, so a changed sort or rating applies from the
        // next page on.
        String sort = this.sortBy.d();
        String rating = this.ratingBy.d();
        // Sort values other than "all" get an "s" appended
        if (this.personal) {
            // Example: a sort of "movie" is sent as "movies", and "all" is sent unchanged. Both
            // branches apply the same rule.
            return TraktService.Defaults.getMyUserRatedMedia$default(this.networkService.getTraktService(), !o.a(sort, "all") ? o.k(sort, "s") : sort, rating, page, 0, null, continuation, 24, null);
        } else {
            // userSlug is called only on this non-personal path.
            return TraktService.Defaults.getUserRatedMedia$default(this.networkService.getTraktService(), this.userSlug.d(), !o.a(sort, "all") ? o.k(sort, "s") : sort, rating, page, 0, null, continuation, 48, null);
        }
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
        // The field is cleared before the action runs. Each saved action therefore runs at most
        // once, and an action that stores a new one is not wiped afterwards.
        this.retryAction = null;
        if (action != null) {
            action.d();
        }
    }

    @Override
    public void n(c.r.x<Integer> params, s<Integer, TraktRatedMediaExtended> callback) {
        o.e(params, "params");
        o.e(callback, "callback");
       i_2.d(this.scope, h1.b(), null, new RatedMediaLoadAfter(this, params, callback, null), 2, null);
    }

    /**
     * Only checks its arguments and starts no request.
     */
    @Override
    public void o(c.r.x<Integer> params, s<Integer, TraktRatedMediaExtended> callback) {
        o.e(params, "params");
        o.e(callback, "callback");
    }

    @Override
    public void p(c.r.w<Integer> params, u<Integer, TraktRatedMediaExtended> callback) {
        o.e(params, "params");
        o.e(callback, "callback");
        // Emptied before the launch, not inside the coroutine, so the new initial load never sees
        // ids left from an earlier run.
        this.seenIds.clear();
        // This coroutine takes callback before params, the reverse of RatedMediaLoadAfter in n.
        i_2.d(this.scope, h1.b(), null, new RatedMediaInitialLoadCoroutine(this, callback, params, null), 2, null);
    }

    public final void cancelRequests() {
        c2.a(this.job, null, 1, null);
    }


}
