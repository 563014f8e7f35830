/*
 * Pages the user's liked items out of the Trakt service, 20 per request, for a PageKeyedDataSource
 * with Integer page keys. The kind of item is read from a supplier at each request. loadInitial
 * and loadAfter launch one coroutine each in a private IO scope, running the loadInitialLikedMedia
 * and loadAfterLikedMedia functions, and return at once. Those functions reach the start page, the
 * LiveData holders and the retry slot through the static access$ methods. loadBefore does nothing,
 * retry() runs the stored action once, and cancel() stops every load in the scope.
 */
package com.briribex.movieshows.paging2;

import com.briribex.movieshows.models.trakt.traktMedia.LikedMedia;

import java.util.List;

import retrofit2.Response;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.JobKt;

public final class LikedMediaDataSource extends androidx.paging.PageKeyedDataSource<Integer, LikedMedia>
{
	/**
	 * Pending retry action, or null; set through access$setRetry$p and cleared by retry() before
	 * it runs.
	 */
	kotlin.jvm.functions.Function0<? extends java.lang.Object> retry;
	private final com.briribex.movieshows.api.ApiClients networkService;
	/**
	 * Evaluated on each fetch, not at construction: if what it returns changes between pages,
	 * later pages are requested for the new value while pages already loaded stay as they were.
	 */
	private final kotlin.jvm.functions.Function0<java.lang.String> type;
	
	private final kotlinx.coroutines.CompletableJob job;
	private final kotlinx.coroutines.CoroutineScope scope;
	final int startPage = 1;
	
	private androidx.lifecycle.MutableLiveData<com.briribex.movieshows.lists.SyncResult> initialState;
	private androidx.lifecycle.MutableLiveData<com.briribex.movieshows.lists.SyncResult> afterState;
	private androidx.lifecycle.MutableLiveData<java.lang.Boolean> loading;
	
	public LikedMediaDataSource(com.briribex.movieshows.api.ApiClients networkService, kotlin.jvm.functions.Function0<java.lang.String> type) {
		super();
		this.networkService = networkService;
		this.type = type;
		// A parentless Job: only cancel() stops the loads, not the cancelling of any caller's
		// scope.
		job = JobKt.Job(null);
		scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO().plus(job));
		initialState = new androidx.lifecycle.MutableLiveData<>();
		afterState = new androidx.lifecycle.MutableLiveData<>();
		loading = new androidx.lifecycle.MutableLiveData<>();
	}
	
	/**
	 * Returns either the Response or the suspension marker, in the usual suspend-function form
	 * seen from Java; page and a fixed limit of 20 go to getLikedMedia unchanged.
	 */
	final java.lang.Object fetchLikedMedia(int page, kotlin.coroutines.Continuation<? super Response<List<LikedMedia>>> continuation) {
		java.lang.String typeName = type.invoke();
		return networkService.getTraktService().getLikedMedia(typeName, page, 20, "full", continuation);
	}
	
	// Accessors used by the loading coroutines.
	public static final int access$getStartPage$p(LikedMediaDataSource dataSource) {
		return dataSource.startPage;
	}
	
	public static final androidx.lifecycle.MutableLiveData access$getLoading$p(LikedMediaDataSource dataSource) {
		return dataSource.loading;
	}
	
	public static final androidx.lifecycle.MutableLiveData access$getInitialState$p(LikedMediaDataSource dataSource) {
		return dataSource.initialState;
	}
	
	public static final androidx.lifecycle.MutableLiveData access$getAfterState$p(LikedMediaDataSource dataSource) {
		return dataSource.afterState;
	}
	
	public static final java.lang.Object access$fetchLikedMedia(LikedMediaDataSource dataSource, int page, kotlin.coroutines.Continuation continuation) {
		return dataSource.fetchLikedMedia(page, continuation);
	}
	
	/**
	 * Replaces any earlier action without checking it, so a null argument simply empties the slot.
	 */
	public static final void access$setRetry$p(LikedMediaDataSource dataSource, kotlin.jvm.functions.Function0 retry) {
		dataSource.retry = retry;
	}
	
	public final androidx.lifecycle.MutableLiveData<com.briribex.movieshows.lists.SyncResult> getInitialState() {
		return initialState;
	}
	
	public final androidx.lifecycle.MutableLiveData<com.briribex.movieshows.lists.SyncResult> getAfterState() {
		return afterState;
	}
	
	/**
	 * Taking and clearing the slot first lets the action store a fresh retry if it fails again;
	 * with the slot empty the call has no effect.
	 */
	public final void retry() {
		kotlin.jvm.functions.Function0<? extends java.lang.Object> previousRetry = this.retry;
		this.retry = null;
		if (previousRetry != null) {
			previousRetry.invoke();
		}
	}
	
	@java.lang.Override()
	public void loadAfter(androidx.paging.PageKeyedDataSource.LoadParams<java.lang.Integer> params, androidx.paging.PageKeyedDataSource.LoadCallback<java.lang.Integer, LikedMedia> callback) {
		// loadAfter returns before the request starts; the callback is run later from the
		// coroutine, off the calling thread.
		kotlinx.coroutines.BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getIO(), CoroutineStart.DEFAULT, (coroutineScope, continuation) -> LikedMediaLoadAfterCoroutineKt.loadAfterLikedMedia(this, params, callback, continuation));
	}
	
	// Nothing is loaded in this direction.
	@java.lang.Override()
	public void loadBefore(androidx.paging.PageKeyedDataSource.LoadParams<java.lang.Integer> params, androidx.paging.PageKeyedDataSource.LoadCallback<java.lang.Integer, LikedMedia> callback) {
	}
	
	@java.lang.Override()
	public void loadInitial(androidx.paging.PageKeyedDataSource.LoadInitialParams<java.lang.Integer> params, androidx.paging.PageKeyedDataSource.LoadInitialCallback<java.lang.Integer, LikedMedia> callback) {
		// A retry that calls loadInitial again launches a second, independent coroutine on the
		// same scope.
		kotlinx.coroutines.BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getIO(), CoroutineStart.DEFAULT, (coroutineScope, continuation) -> LikedMediaLoadInitialCoroutineKt.loadInitialLikedMedia(this, params, callback, continuation));
	}
	
	/**
	 * Once the job is cancelled, any later launch in the scope is cancelled before it starts, so
	 * its callback is never invoked.
	 */
	public final void cancel() {
		job.cancel(null);
	}
	
	public final androidx.lifecycle.MutableLiveData<java.lang.Boolean> getLoading() {
		return loading;
	}
}
