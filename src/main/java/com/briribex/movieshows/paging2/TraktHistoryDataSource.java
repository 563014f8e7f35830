/*
 * Pages user history items from TraktService, for the signed-in account when personal is true and
 * for the account named by userSlug otherwise. The filters are functions evaluated on every
 * fetchPage, so new sort, date or user values apply to the next request without building a new
 * source. loadInitial clears seenIds and starts a coroutine, loadAfter starts one for later pages,
 * both in a scope tied to one Job that cancelRequests cancels; loadBefore loads nothing. The
 * static access$ methods expose seenIds, the LiveData state, fetchPage and retryAction to code
 * outside the class.
 */
package com.briribex.movieshows.paging2;

import com.briribex.movieshows.models.trakt.traktMedia.TraktHistoryItem;

import java.io.IOException;
import java.util.HashSet;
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

public final class TraktHistoryDataSource extends PageKeyedDataSource<Integer, TraktHistoryItem> {

    private final ApiClients networkService;

    private androidx.lifecycle.MutableLiveData<Boolean> hasMore;

    private androidx.lifecycle.MutableLiveData<SyncResult> initialState;
    private androidx.lifecycle.MutableLiveData<SyncResult> loadMoreState;
    private final kotlin.jvm.functions.Function0<String> sortBy;


    private final kotlin.jvm.functions.Function0<String> startAt;
    private final kotlin.jvm.functions.Function0<String> endAt;
    private final kotlin.jvm.functions.Function0<String> userSlug;
    private final kotlinx.coroutines.CompletableJob job;
    private final kotlinx.coroutines.CoroutineScope scope;
    /**
     * Shared through access$getSeenIds$p and emptied at the start of each loadInitial; being a
     * HashSet, adding the same id twice keeps one entry.
     */
    final HashSet<String> seenIds = new HashSet<>();
    final int pageSize = 1;
    kotlin.jvm.functions.Function0<? extends Object> retryAction;

    /**
     * true calls getMyUserHistory and never reads userSlug; false calls getUserHistory with
     * userSlug's current value.
     */
    private final boolean personal;

    /**
     * personal is a primitive and needs no null check; networkService and the four function
     * arguments are checked, throwing if any is null.
     */
    public TraktHistoryDataSource(ApiClients networkService, boolean personal, kotlin.jvm.functions.Function0<String> sortBy,  kotlin.jvm.functions.Function0<String> startAt, kotlin.jvm.functions.Function0<String> endAt, kotlin.jvm.functions.Function0<String> userSlug) {
        Intrinsics.checkNotNullParameter(networkService, "networkService");
        Intrinsics.checkNotNullParameter(sortBy, "sortBy");
        Intrinsics.checkNotNullParameter(startAt, "startAt");
        Intrinsics.checkNotNullParameter(endAt, "endAt");
        Intrinsics.checkNotNullParameter(userSlug, "userSlug");
        this.networkService = networkService;
        this.personal = personal;
        this.sortBy = sortBy;
        this.startAt = startAt;
        this.endAt = endAt;
        this.userSlug = userSlug;
        this.job = JobKt.Job(null);
        // The scope is built after job is assigned. cancelRequests later cancels this same job,
        // and loadAfter and loadInitial both start their work in this scope.
        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(this.job));

        // The LiveData objects start without a value until something sets one.
        this.initialState = new androidx.lifecycle.MutableLiveData<>();
        this.loadMoreState = new androidx.lifecycle.MutableLiveData<>();
        this.hasMore = new androidx.lifecycle.MutableLiveData<>();
    }


    public static final HashSet access$getSeenIds$p(TraktHistoryDataSource $this) {
        return $this.seenIds;
    }

    public static final int access$getPageSize$p(TraktHistoryDataSource $this) {
        return $this.pageSize;
    }

    public static final androidx.lifecycle.MutableLiveData access$getHasMore$p(TraktHistoryDataSource $this) {
        return $this.hasMore;
    }

    public static final androidx.lifecycle.MutableLiveData access$getInitialState$p(TraktHistoryDataSource $this) {
        return $this.initialState;
    }

    public static final androidx.lifecycle.MutableLiveData access$getLoadMoreState$p(TraktHistoryDataSource $this) {
        return $this.loadMoreState;
    }

    /**
     * Declares IOException because fetchPage runs a blocking call that can throw it.
     */
    public static final Object access$fetchPage(TraktHistoryDataSource $this, int page, Continuation continuation) throws IOException {
        return $this.fetchPage(page, continuation);
    }

    public static final void access$setRetryAction$p(TraktHistoryDataSource $this, kotlin.jvm.functions.Function0 retryAction) {
        $this.retryAction = retryAction;
    }


    // Runs the request synchronously and returns the response
    final Object fetchPage(int page, Continuation<? super Response<List<TraktHistoryItem>>> continuation) throws IOException {
        // sortBy is read once so both branches use the same value.
        String sort = sortBy.invoke();
        // Sort values other than "" and "all" get an "s" appended, e.g. "movie" becomes "movies"
        // while "" and "all" pass unchanged; startAt and endAt are read at call time, the second
        // argument is always "", and execute() blocks the calling thread and may throw
        // IOException, so the continuation is not passed on.
        return ((!this.personal ? this.networkService.getTraktService().getUserHistory(userSlug.invoke(), !kotlin.jvm.internal.Intrinsics.areEqual(sort, "") && !kotlin.jvm.internal.Intrinsics.areEqual(sort, "all") ? kotlin.jvm.internal.Intrinsics.stringPlus(sort, "s") : sort, "", startAt.invoke(), endAt.invoke(), page, 20, "full") : this.networkService.getTraktService().getMyUserHistory(!kotlin.jvm.internal.Intrinsics.areEqual(sort, "") && !kotlin.jvm.internal.Intrinsics.areEqual(sort, "all") ? kotlin.jvm.internal.Intrinsics.stringPlus(sort, "s") : sort, "", startAt.invoke(), endAt.invoke(), page, 20, "full"))).execute();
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
     * Clears retryAction before calling it, so repeated retry() calls run a stored action at most
     * once.
     */
    public final void retry() {
        kotlin.jvm.functions.Function0<? extends Object> action = this.retryAction;
        this.retryAction = null;
        if (action != null) {
            action.invoke();
        }
    }

    @Override
    public void loadAfter(androidx.paging.PageKeyedDataSource.LoadParams<Integer> params, LoadCallback<Integer, TraktHistoryItem> callback) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Returns at once; the page is fetched inside the launched coroutine on the IO dispatcher.
        BuildersKt.launch(this.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (coroutineScope, continuation) -> HistoryMediaAfterLoadCoroutineKt.loadAfter(this, params, callback, continuation));
    }

    @Override
    public void loadBefore(androidx.paging.PageKeyedDataSource.LoadParams<Integer> params, LoadCallback<Integer, TraktHistoryItem> callback) {
        Intrinsics.checkNotNullParameter(params, "params");
        // Only forward paging is done: callback is never called here.
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    @Override
    public void loadInitial(androidx.paging.PageKeyedDataSource.LoadInitialParams<Integer> params, LoadInitialCallback<Integer, TraktHistoryItem> callback) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Cleared synchronously before the launch, so the new coroutine starts with no ids left
        // from a previous load.
        this.seenIds.clear();
        // This coroutine takes callback before params, the reverse of
        // HistoryMediaAfterLoadCoroutine in loadAfter.
        BuildersKt.launch(this.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (coroutineScope, continuation) -> new TraktHistoryLoadInitialTask(this, callback, params).execute(continuation));
    }

    public final void cancelRequests() {
        // Cancels job and with it every coroutine launched in scope; the job stays cancelled, so
        // coroutines launched later in scope are cancelled at once.
        this.job.cancel(null);
    }


}
