/*
 * Pages Trakt movies related to one movie, 20 at a time, into a Paging 2 page-keyed list.
 * loadInitial and loadAfter launch coroutines on a private IO scope. Those loaders read firstPage
 * and movieId through the static access methods, fetch through fetchPage and post status to the
 * initial, after and loading LiveData exposed by the getters. cancelPending runs a Function0 saved
 * through accessSetInvalidateCallback once, and cancelJob stops all launched loads.
 */
package com.briribex.movieshows.paging2;

import com.briribex.movieshows.api.ApiClients;
import com.briribex.movieshows.api.TraktService;
import com.briribex.movieshows.lists.SyncResult;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedMovie;

import java.util.List;

import retrofit2.Response;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.JobKt;

public final class MovieDataSource extends androidx.paging.PageKeyedDataSource<Integer, TraktExtendedMovie> {
    private final ApiClients networkService;
    /**
     * Package-private and also exposed through accessMovieId; fetchPage takes its own movieId
     * argument instead of reading this field.
     */
    final String movieId;
    private final kotlinx.coroutines.CompletableJob job;
    private final kotlinx.coroutines.CoroutineScope scope;

    /**
     * Null when nothing is pending; written by accessSetInvalidateCallback and consumed once by
     * cancelPending.
     */
    kotlin.jvm.functions.Function0<?> invalidateCallback;

    final int firstPage;

    private androidx.lifecycle.MutableLiveData<SyncResult> initialLoadState;
    private androidx.lifecycle.MutableLiveData<SyncResult> afterLoadState;
    private androidx.lifecycle.MutableLiveData<Boolean> loading;

    public MovieDataSource(ApiClients networkService, String movieId) {
        this.networkService = networkService;
        this.movieId = movieId;
        this.job = JobKt.Job(null);
        // All loads run on Dispatchers.IO with job as their parent, which is how cancelJob reaches
        // them.
        this.scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO().plus(this.job));
        this.firstPage = 1;
        this.initialLoadState = new androidx.lifecycle.MutableLiveData<>();
        this.afterLoadState = new androidx.lifecycle.MutableLiveData<>();
        this.loading = new androidx.lifecycle.MutableLiveData<>();
    }

    // The trailing bit mask marks the optional arguments that take the service's default values.
    final Object fetchPage(String movieId, int page, kotlin.coroutines.Continuation<? super Response<List<TraktExtendedMovie>>> continuation) {
        // Requests the given page of related movies with a limit of 20 and full extended data. The
        // result is either the Response or the suspension marker, because this suspend call is
        // made with an explicit continuation.
        return this.networkService.getTraktService().getRelatedMovies(movieId, page, 20, "full", continuation);
    }

    // Accessors used by the coroutine blocks launched from this source.
    public static final int accessFirstPage(MovieDataSource source) {
        return source.firstPage;
    }

    public static final String accessMovieId(MovieDataSource source) {
        return source.movieId;
    }

    public static final androidx.lifecycle.MutableLiveData accessLoading(MovieDataSource source) {
        return source.loading;
    }

    public static final androidx.lifecycle.MutableLiveData accessInitialLoadState(MovieDataSource source) {
        return source.initialLoadState;
    }

    public static final androidx.lifecycle.MutableLiveData accessAfterLoadState(MovieDataSource source) {
        return source.afterLoadState;
    }

    public static final Object accessFetchPage(MovieDataSource source, String movieId, int page, kotlin.coroutines.Continuation continuation) {
        return source.fetchPage(movieId, page, continuation);
    }

    public static final void accessSetInvalidateCallback(MovieDataSource source, kotlin.jvm.functions.Function0 callback) {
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
        // The field is cleared before invoking, so repeated calls run the action at most once. An
        // action that stores a replacement while it runs keeps that replacement.
        kotlin.jvm.functions.Function0<?> callback = this.invalidateCallback;
        this.invalidateCallback = null;
        if (callback != null) {
            callback.invoke();
        }

    }

    @Override
    public void loadAfter(androidx.paging.PageKeyedDataSource.LoadParams<Integer> params, androidx.paging.PageKeyedDataSource.LoadCallback<Integer, TraktExtendedMovie> callback) {
        // Returns immediately. The work and the later call to callback happen in the launched
        // loader, which does not run if job is already cancelled.
        kotlinx.coroutines.BuildersKt.launch(this.scope, kotlinx.coroutines.Dispatchers.getIO(), CoroutineStart.DEFAULT, (coroutineScope, continuation) -> SimilarMoviesLoadAfterKt.loadAfterSimilarMovies(this, params, callback, continuation));
    }

    /**
     * Left empty, so no pages are ever added before the first.
     */
    @Override
    public void loadBefore(androidx.paging.PageKeyedDataSource.LoadParams<Integer> params, androidx.paging.PageKeyedDataSource.LoadCallback<Integer, TraktExtendedMovie> callback) {
    }

    @Override
    public void loadInitial(androidx.paging.PageKeyedDataSource.LoadInitialParams<Integer> params, androidx.paging.PageKeyedDataSource.LoadInitialCallback<Integer, TraktExtendedMovie> callback) {
        kotlinx.coroutines.BuildersKt.launch(this.scope, kotlinx.coroutines.Dispatchers.getIO(), CoroutineStart.DEFAULT, (coroutineScope, continuation) -> SimilarMoviesLoadInitialKt.loadInitialSimilarMovies(this, callback, params, continuation));
    }

    /**
     * After this, every coroutine in scope is cancelled and any new launch on it is cancelled at
     * once.
     */
    public final void cancelJob() {
        this.job.cancel(null);
    }
}
