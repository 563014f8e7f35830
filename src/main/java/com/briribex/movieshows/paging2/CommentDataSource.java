/*
 * Pages Trakt comments for one episode, season, show, movie or list into a Paging 2 page-keyed
 * list. loadInitial and loadAfter only launch coroutines on a private IO scope. Those loaders call
 * back through the static access methods to read firstPage and sortBy, fetch through fetchPage and
 * post status to the three LiveData fields that the getters expose. A Function0 saved through
 * accessSetInvalidateCallback is run once by cancelPending, and cancelJob stops every load
 * launched from the scope.
 */
package com.briribex.movieshows.paging2;

import com.briribex.movieshows.api.ApiClients;
import com.briribex.movieshows.api.TraktService;
import com.briribex.movieshows.lists.SyncResult;
import com.briribex.movieshows.models.trakt.traktMedia.CommentExtended;

import java.util.List;

import retrofit2.Response;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.JobKt;

public final class CommentDataSource extends androidx.paging.PageKeyedDataSource<Integer, CommentExtended> {
    private final ApiClients networkService;
    private final String userId;
    private final String listId;
    private final String contentType;
    private final String traktId;
    private final String seasonNum;
    private final String episodeNum;
    /**
     * Kept as a function rather than a string, so each caller that invokes it gets the sort key
     * current at that moment.
     */
    final kotlin.jvm.functions.Function0<String> sortBy;
    /**
     * Parent of scope; cancelling it in cancelJob cancels every coroutine launched by loadInitial
     * and loadAfter.
     */
    private final kotlinx.coroutines.CompletableJob job;
    private final kotlinx.coroutines.CoroutineScope scope;

    /**
     * Null when nothing is pending; written by accessSetInvalidateCallback and taken once by
     * cancelPending.
     */
    kotlin.jvm.functions.Function0<?> invalidateCallback;

    final int firstPage;

    private androidx.lifecycle.MutableLiveData<SyncResult> initialLoadState;
    private androidx.lifecycle.MutableLiveData<SyncResult> afterLoadState;
    private androidx.lifecycle.MutableLiveData<Boolean> loading;

    public CommentDataSource(ApiClients networkService, String userId, String listId, String contentType,
                             String traktId, String seasonNum, String episodeNum, kotlin.jvm.functions.Function0<String> sortBy) {
        this.networkService = networkService;
        this.userId = userId;
        this.listId = listId;
        this.contentType = contentType;
        this.traktId = traktId;
        this.seasonNum = seasonNum;
        this.episodeNum = episodeNum;
        this.sortBy = sortBy;
        // Job(null) has no parent, so no outer scope cancels these loads; cancelJob is how they
        // are stopped.
        this.job = JobKt.Job(null);
        this.scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO().plus(this.job));
        this.firstPage = 1;
        this.initialLoadState = new androidx.lifecycle.MutableLiveData<>();
        this.afterLoadState = new androidx.lifecycle.MutableLiveData<>();
        this.loading = new androidx.lifecycle.MutableLiveData<>();
    }

    // The trailing bit mask marks the optional arguments that take the service's default values.
    final Object fetchPage(String sort, int page, kotlin.coroutines.Continuation<? super Response<List<CommentExtended>>> continuation) {
        Object result;
        // A null contentType throws NullPointerException here, because a Java switch on a String
        // calls hashCode. Each media branch asks for the given page with 20 items in the full
        // extended form.
        switch (this.contentType) {
            case "episode":
                result = this.networkService.getTraktService().getEpisodeReviews(this.traktId, this.seasonNum, this.episodeNum, sort, page, 20, "full", continuation);
                break;
            case "season":
                result = this.networkService.getTraktService().getSeasonReviews(this.traktId, this.seasonNum, sort, page, 20, "full", continuation);
                break;
            case "show":
                result = this.networkService.getTraktService().getShowReviews(this.traktId, sort, page, 20, "full", continuation);
                break;
            case "movie":
                result = this.networkService.getTraktService().getMovieReviews(this.traktId, sort, page, 20, "full", continuation);
                break;
            default:
                // Any other contentType falls here. It requests the comments of list listId owned
                // by userId, passing the sort key and the full form but no page or size.
                result = this.networkService.getTraktService().getListComments(this.userId, this.listId, sort, "full", continuation);
        }

        // fetchPage is a suspend call made with an explicit continuation, so result is either the
        // finished Response or the coroutine suspension marker.
        return result;
    }

    // Accessors used by the coroutine blocks launched from this source.
    public static final int accessFirstPage(CommentDataSource source) {
        return source.firstPage;
    }

    public static final kotlin.jvm.functions.Function0 accessSortBy(CommentDataSource source) {
        return source.sortBy;
    }

    public static final androidx.lifecycle.MutableLiveData accessLoading(CommentDataSource source) {
        return source.loading;
    }

    public static final androidx.lifecycle.MutableLiveData accessInitialLoadState(CommentDataSource source) {
        return source.initialLoadState;
    }

    public static final androidx.lifecycle.MutableLiveData accessAfterLoadState(CommentDataSource source) {
        return source.afterLoadState;
    }

    /**
     * Lets the loader coroutines reach the package-private fetchPage with a sort string and page
     * number.
     */
    public static final Object accessFetchPage(CommentDataSource source, String sort, int page, kotlin.coroutines.Continuation continuation) {
        return source.fetchPage(sort, page, continuation);
    }

    public static final void accessSetInvalidateCallback(CommentDataSource source, kotlin.jvm.functions.Function0 callback) {
        source.invalidateCallback = callback;
    }

    public final androidx.lifecycle.MutableLiveData<Boolean> getLoading() {
        return this.loading;
    }

    public final androidx.lifecycle.MutableLiveData<SyncResult> getInitialLoadState() {
        return this.initialLoadState;
    }

    public final androidx.lifecycle.MutableLiveData<SyncResult> getAfterLoadState() {
        return this.afterLoadState;
    }

    // Runs the stored action once and clears it.
    public final void cancelPending() {
        // The field is cleared before invoking, so a second call does nothing. An action that
        // stores a new one while it runs keeps that new one.
        kotlin.jvm.functions.Function0<?> callback = this.invalidateCallback;
        this.invalidateCallback = null;
        if (callback != null) {
            callback.invoke();
        }

    }

    @Override
    public void loadAfter(androidx.paging.PageKeyedDataSource.LoadParams<Integer> params, androidx.paging.PageKeyedDataSource.LoadCallback<Integer, CommentExtended> callback) {
        // Returns at once. The load and the later call to callback happen in the launched
        // coroutine, which does not run if job is already cancelled.
        kotlinx.coroutines.BuildersKt.launch(this.scope, kotlinx.coroutines.Dispatchers.getIO(), CoroutineStart.DEFAULT, (coroutineScope, continuation) -> TraktMediaCommentsLoadAfterContinuationKt.TraktMediaCommentsLoadAfterContinuation(this, params, callback, continuation));
    }

    /**
     * Left empty; because callback is never called, no pages are ever added before the first.
     */
    @Override
    public void loadBefore(androidx.paging.PageKeyedDataSource.LoadParams<Integer> params, androidx.paging.PageKeyedDataSource.LoadCallback<Integer, CommentExtended> callback) {
    }

    @Override
    public void loadInitial(androidx.paging.PageKeyedDataSource.LoadInitialParams<Integer> params, androidx.paging.PageKeyedDataSource.LoadInitialCallback<Integer, CommentExtended> callback) {
        // Same launch pattern as loadAfter, except that this loader receives callback before
        // params.
        kotlinx.coroutines.BuildersKt.launch(this.scope, kotlinx.coroutines.Dispatchers.getIO(), CoroutineStart.DEFAULT, (coroutineScope, continuation) -> TraktMediaCommentsLoadInitialContinuationKt.TraktMediaCommentsLoadInitialContinuation(this, callback, params, continuation));
    }

    public final void cancelJob() {
        // Cancels job and all its children; any later launch on scope is cancelled at once.
        this.job.cancel(null);
    }
}
