/*
 * Pages results of TraktService.getRelatedShows for one show id, going forward only: loadInitial
 * and loadAfter each launch a coroutine in a scope built on the IO dispatcher and one Job, and
 * hand the work to helper functions, while loadBefore just checks its arguments. Progress is
 * published through three LiveData objects, and the static access$ methods let code outside the
 * class read that state, call fetchPage and set retryAction. retry() runs the saved action once,
 * and cancelRequests stops every coroutine the scope started.
 */
package com.briribex.movieshows.paging2;

import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedTVShow;

import java.util.List;

import com.briribex.movieshows.api.ApiClients;
import com.briribex.movieshows.api.TraktService;
import com.briribex.movieshows.lists.SyncResult;
import retrofit2.Response;

import androidx.paging.PageKeyedDataSource.LoadCallback;
import androidx.paging.PageKeyedDataSource.LoadInitialCallback;
import androidx.paging.PageKeyedDataSource;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;

public final class ShowListDataSource extends PageKeyedDataSource<Integer, TraktExtendedTVShow> {


    final String showId;
    private final ApiClients networkService;
    private androidx.lifecycle.MutableLiveData<SyncResult> initialState = new androidx.lifecycle.MutableLiveData<>();
    private androidx.lifecycle.MutableLiveData<SyncResult> loadMoreState = new androidx.lifecycle.MutableLiveData<>();
    private androidx.lifecycle.MutableLiveData<Boolean> hasMore = new androidx.lifecycle.MutableLiveData<>();
    /**
     * Job(null) has no parent, so only cancelRequests cancels it; the scope built on it then
     * cancels all its children.
     */
    private final kotlinx.coroutines.CompletableJob job = JobKt.Job(null);

    private final kotlinx.coroutines.CoroutineScope scope;
    final int pageSize = 1;
    /**
     * Set from outside via access$setRetryAction$p; null means there is nothing to retry.
     */
    kotlin.jvm.functions.Function0<? extends Object> retryAction;


    /**
     * checkNotNullParameter throws before any field is set if either argument is null.
     */
    public ShowListDataSource(ApiClients networkService, String showId) {
        Intrinsics.checkNotNullParameter(networkService, "networkService");
        Intrinsics.checkNotNullParameter(showId, "showId");
        this.networkService = networkService;
        this.showId = showId;
        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(this.job));
    }


    public static final int access$getPageSize$p(ShowListDataSource $this) {
        return $this.pageSize;
    }

    public static final String access$getShowId$p(ShowListDataSource $this) {
        return $this.showId;
    }

    public static final androidx.lifecycle.MutableLiveData access$getHasMore$p(ShowListDataSource $this) {
        return $this.hasMore;
    }

    public static final androidx.lifecycle.MutableLiveData access$getInitialState$p(ShowListDataSource $this) {
        return $this.initialState;
    }

    public static final androidx.lifecycle.MutableLiveData access$getLoadMoreState$p(ShowListDataSource $this) {
        return $this.loadMoreState;
    }

    public static final Object access$fetchPage(ShowListDataSource $this, String showId, int page, Continuation continuation) {
        return $this.fetchPage(showId, page, continuation);
    }

    public static final void access$setRetryAction$p(ShowListDataSource $this, kotlin.jvm.functions.Function0 retryAction) {
        $this.retryAction = retryAction;
    }


    /**
     * Returns the Response or, when the call suspends, the coroutine suspension marker; the page
     * number goes through unchanged alongside the constants 20 and "full".
     */
    final Object fetchPage(String showId, int page, Continuation<? super Response<List<TraktExtendedTVShow>>> continuation) {
        return this.networkService.getTraktService().getRelatedShows(showId, page, 20, "full", continuation);
    }

    public final androidx.lifecycle.MutableLiveData<Boolean> getHasMore() {
        return this.hasMore;
    }

    public final androidx.lifecycle.MutableLiveData<SyncResult> getInitialState() {
        return this.initialState;
    }

    public final androidx.lifecycle.MutableLiveData<SyncResult> getLoadMoreState() {
        return this.loadMoreState;
    }

    /**
     * Reading and clearing retryAction before invoking means a second retry() call does nothing,
     * and an action stored while this one runs is not wiped.
     */
    public final void retry() {
        kotlin.jvm.functions.Function0<? extends Object> action = this.retryAction;
        this.retryAction = null;
        if (action != null) {
            action.invoke();
        }
    }

    @Override
    public void loadAfter(androidx.paging.PageKeyedDataSource.LoadParams<Integer> params, LoadCallback<Integer, TraktExtendedTVShow> callback) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The IO dispatcher repeats the one already in scope; DEFAULT start schedules the
        // coroutine right away and this method returns without waiting.
        BuildersKt.launch(this.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (coroutineScope, continuation) -> SimilarShowsAfterLoadCoroutineKt.loadAfter(this, params, callback, continuation));
    }

    @Override
    public void loadBefore(androidx.paging.PageKeyedDataSource.LoadParams<Integer> params, LoadCallback<Integer, TraktExtendedTVShow> callback) {
        Intrinsics.checkNotNullParameter(params, "params");
        // No pages are loaded before the first one, so the callback is never called.
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    @Override
    public void loadInitial(androidx.paging.PageKeyedDataSource.LoadInitialParams<Integer> params, LoadInitialCallback<Integer, TraktExtendedTVShow> callback) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(callback, "callback");
        BuildersKt.launch(this.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (coroutineScope, continuation) -> SimilarShowsInitialLoadCoroutineKt.loadInitial(this, params, callback, continuation));
    }

    public final void cancelRequests() {
        // After this the scope's job is cancelled for good; later loadInitial or loadAfter calls
        // launch coroutines that are cancelled immediately.
        this.job.cancel(null);
    }


}
