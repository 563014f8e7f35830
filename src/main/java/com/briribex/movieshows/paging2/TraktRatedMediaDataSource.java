/*
 * Pages a user's rated media from TraktService, for the signed-in account when personal is true or
 * for userSlug otherwise, with the sort and rating filters read from functions at every fetch.
 * loadInitial clears seenIds and launches a coroutine, loadAfter launches one for following pages,
 * and both run in a scope on the IO dispatcher tied to one Job that cancelRequests cancels;
 * loadBefore does nothing. fetchPage hands the continuation to a suspending service call rather
 * than blocking. Static access$ methods expose seenIds, the three LiveData objects, fetchPage and
 * retryAction to code outside the class.
 */
package com.briribex.movieshows.paging2;

import com.briribex.movieshows.models.trakt.traktMedia.TraktRatedMediaExtended;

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

public final class TraktRatedMediaDataSource extends PageKeyedDataSource<Integer, TraktRatedMediaExtended> {
    private final ApiClients networkService;

    private androidx.lifecycle.MutableLiveData<Boolean> hasMore;

    private androidx.lifecycle.MutableLiveData<SyncResult> initialState;
    private androidx.lifecycle.MutableLiveData<SyncResult> loadMoreState;
    private final kotlin.jvm.functions.Function0<String> ratingBy;
    private final kotlin.jvm.functions.Function0<String> sortBy;


    private final kotlin.jvm.functions.Function0<String> userSlug;
    private final kotlinx.coroutines.CompletableJob job;
    private final kotlinx.coroutines.CoroutineScope scope;
    /**
     * Emptied by loadInitial before each fresh load; outside code reaches it via
     * access$getSeenIds$p.
     */
    final HashSet<String> seenIds = new HashSet<>();
    final int pageSize = 1;
    kotlin.jvm.functions.Function0<? extends Object> retryAction;

    /**
     * true calls getMyUserRatedMedia and never reads userSlug; false passes userSlug's current
     * value to getUserRatedMedia.
     */
    private final boolean personal;

    /**
     * Checks every reference argument for null first, so no field is set when one is missing.
     */
    public TraktRatedMediaDataSource(ApiClients networkService, boolean personal, kotlin.jvm.functions.Function0<String> sortBy, kotlin.jvm.functions.Function0<String> ratingBy, kotlin.jvm.functions.Function0<String> userSlug) {
        Intrinsics.checkNotNullParameter(networkService, "networkService");
        Intrinsics.checkNotNullParameter(sortBy, "sortBy");
        Intrinsics.checkNotNullParameter(ratingBy, "ratingBy");
        Intrinsics.checkNotNullParameter(userSlug, "userSlug");
        this.networkService = networkService;
        this.personal = personal;
        this.sortBy = sortBy;
        this.ratingBy = ratingBy;
        this.userSlug = userSlug;
        this.job = JobKt.Job(null);
        // scope combines the IO dispatcher with job, so cancelling job stops all coroutines
        // launched through scope.
        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(this.job));

        this.initialState = new androidx.lifecycle.MutableLiveData<>();
        this.loadMoreState = new androidx.lifecycle.MutableLiveData<>();
        this.hasMore = new androidx.lifecycle.MutableLiveData<>();
    }


    public static final HashSet access$getSeenIds$p(TraktRatedMediaDataSource $this) {
        return $this.seenIds;
    }

    public static final int access$getPageSize$p(TraktRatedMediaDataSource $this) {
        return $this.pageSize;
    }

    public static final androidx.lifecycle.MutableLiveData access$getHasMore$p(TraktRatedMediaDataSource $this) {
        return $this.hasMore;
    }

    public static final androidx.lifecycle.MutableLiveData access$getInitialState$p(TraktRatedMediaDataSource $this) {
        return $this.initialState;
    }

    public static final androidx.lifecycle.MutableLiveData access$getLoadMoreState$p(TraktRatedMediaDataSource $this) {
        return $this.loadMoreState;
    }

    public static final Object access$fetchPage(TraktRatedMediaDataSource $this, int page, Continuation continuation) {
        return $this.fetchPage(page, continuation);
    }

    public static final void access$setRetryAction$p(TraktRatedMediaDataSource $this, kotlin.jvm.functions.Function0 retryAction) {
        $this.retryAction = retryAction;
    }


    final Object fetchPage(int page, Continuation<? super Response<List<TraktRatedMediaExtended>>> continuation) {
        // Each supplier is read once per call, so both branches see one consistent sort and
        // rating.
        String sort = this.sortBy.invoke();
        String rating = this.ratingBy.invoke();
        // Sort values other than "all" get an "s" appended
        if (this.personal) {
            // Example: "movie" becomes "movies", "all" stays "all", and "" becomes "s"; the page
            // number is passed through with the constants 20 and "full".
            return this.networkService.getTraktService().getMyUserRatedMedia(!Intrinsics.areEqual(sort, "all") ? Intrinsics.stringPlus(sort, "s") : sort, rating, page, 20, "full", continuation);
        } else {
            // userSlug is evaluated here only, on each non-personal fetch, so a changed value
            // applies to the next page.
            return this.networkService.getTraktService().getUserRatedMedia(this.userSlug.invoke(), !Intrinsics.areEqual(sort, "all") ? Intrinsics.stringPlus(sort, "s") : sort, rating, page, 20, "full", continuation);
        }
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
     * retryAction is cleared before the action runs, so a second retry() is a no-op unless a new
     * action is stored meanwhile.
     */
    public final void retry() {
        kotlin.jvm.functions.Function0<? extends Object> action = this.retryAction;
        this.retryAction = null;
        if (action != null) {
            action.invoke();
        }
    }

    @Override
    public void loadAfter(androidx.paging.PageKeyedDataSource.LoadParams<Integer> params, LoadCallback<Integer, TraktRatedMediaExtended> callback) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(callback, "callback");
       // Returns without waiting; the helper runs in the launched coroutine, which is cancelled at
       // once if job already is.
       BuildersKt.launch(this.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (coroutineScope, continuation) -> RatedMediaLoadAfterKt.loadAfterRatedMedia(this, params, callback, continuation));
    }

    @Override
    public void loadBefore(androidx.paging.PageKeyedDataSource.LoadParams<Integer> params, LoadCallback<Integer, TraktRatedMediaExtended> callback) {
        Intrinsics.checkNotNullParameter(params, "params");
        // Nothing comes before the first page, so callback is never called.
        Intrinsics.checkNotNullParameter(callback, "callback");
    }

    @Override
    public void loadInitial(androidx.paging.PageKeyedDataSource.LoadInitialParams<Integer> params, LoadInitialCallback<Integer, TraktRatedMediaExtended> callback) {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Runs before the launch, so the coroutine sees an empty set rather than ids from an
        // earlier list.
        this.seenIds.clear();
        BuildersKt.launch(this.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (coroutineScope, continuation) -> RatedMediaInitialLoadCoroutineKt.loadInitial(this, params, callback, continuation));
    }

    public final void cancelRequests() {
        // Cancellation is final: the same job backs scope, so later loads launched here do not
        // run.
        this.job.cancel(null);
    }


}
