/*
 * Pages one user's comments out of the Trakt service, 20 per request, for a PageKeyedDataSource
 * with Integer page keys. loadInitial runs the loadInitialUserComments function and loadAfter runs
 * a TraktUserCommentsLoadAfterTask, each in its own coroutine on a private IO scope, so both
 * return before any data arrives. The fetch takes the user id and comment type as arguments, and
 * that outside code reads them, along with the start page, the LiveData holders and the retry
 * slot, through the static access$ methods. loadBefore is empty, retry() runs the stored action
 * once, and cancel() stops every load in the scope.
 */
package com.briribex.movieshows.paging2;

import com.briribex.movieshows.models.trakt.traktMedia.TraktUserCommentItem;

import java.util.List;

import retrofit2.Response;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.JobKt;

public final class UserCommentsDataSource extends androidx.paging.PageKeyedDataSource<Integer, TraktUserCommentItem>
{
	/**
	 * Pending retry action, null when there is none; filled through access$setRetry$p and emptied
	 * by retry().
	 */
	kotlin.jvm.functions.Function0<? extends java.lang.Object> retry;
	private final com.briribex.movieshows.api.ApiClients networkService;
	
	/**
	 * A supplier rather than a fixed string, so the comment type is whatever it returns at the
	 * moment the loading code reads it.
	 */
	final kotlin.jvm.functions.Function0<java.lang.String> type;
	
	/**
	 * Fixed for the life of the instance; fetchUserComments does not read it and receives the id
	 * as an argument instead.
	 */
	final java.lang.String userId;
	
	private final kotlinx.coroutines.CompletableJob job;
	private final kotlinx.coroutines.CoroutineScope scope;
	final int startPage = 1;
	
	private androidx.lifecycle.MutableLiveData<com.briribex.movieshows.lists.SyncResult> initialState;
	private androidx.lifecycle.MutableLiveData<com.briribex.movieshows.lists.SyncResult> afterState;
	private androidx.lifecycle.MutableLiveData<java.lang.Boolean> loading;
	
	public UserCommentsDataSource(com.briribex.movieshows.api.ApiClients networkService, kotlin.jvm.functions.Function0<java.lang.String> type, java.lang.String userId) {
		super();
		this.networkService = networkService;
		this.type = type;
		this.userId = userId;
		// Has no parent, so these loads stop only through cancel(), not through the cancelling of
		// another scope.
		job = JobKt.Job(null);
		scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO().plus(job));
		initialState = new androidx.lifecycle.MutableLiveData<>();
		afterState = new androidx.lifecycle.MutableLiveData<>();
		loading = new androidx.lifecycle.MutableLiveData<>();
	}
	
	/**
	 * The second argument is always "all" and the limit is always 20; the returned Object is
	 * either the Response or the suspension marker, as in any suspend function called from Java.
	 */
	final java.lang.Object fetchUserComments(java.lang.String userId, java.lang.String commentType, int page, kotlin.coroutines.Continuation<? super Response<List<TraktUserCommentItem>>> continuation) {
		return networkService.getTraktService().getUserComments(userId, "all", commentType, page, 20, "full", continuation);
	}
	
	// Accessors used by the loading coroutines.
	public static final int access$getStartPage$p(UserCommentsDataSource dataSource) {
		return dataSource.startPage;
	}
	
	/**
	 * Returns the supplier itself, not its current value, so the caller decides when to evaluate
	 * it.
	 */
	public static final kotlin.jvm.functions.Function0 access$getType$p(UserCommentsDataSource dataSource) {
		return dataSource.type;
	}
	
	public static final java.lang.String access$getUserId$p(UserCommentsDataSource dataSource) {
		return dataSource.userId;
	}
	
	public static final androidx.lifecycle.MutableLiveData access$getLoading$p(UserCommentsDataSource dataSource) {
		return dataSource.loading;
	}
	
	public static final androidx.lifecycle.MutableLiveData access$getInitialState$p(UserCommentsDataSource dataSource) {
		return dataSource.initialState;
	}
	
	public static final androidx.lifecycle.MutableLiveData access$getAfterState$p(UserCommentsDataSource dataSource) {
		return dataSource.afterState;
	}
	
	public static final java.lang.Object access$fetchUserComments(UserCommentsDataSource dataSource, java.lang.String userId, java.lang.String commentType, int page, kotlin.coroutines.Continuation continuation) {
		return dataSource.fetchUserComments(userId, commentType, page, continuation);
	}
	
	/**
	 * Replaces any stored action without checking it, so passing null empties the slot.
	 */
	public static final void access$setRetry$p(UserCommentsDataSource dataSource, kotlin.jvm.functions.Function0 retry) {
		dataSource.retry = retry;
	}
	
	@java.lang.Override()
	public void loadAfter(androidx.paging.PageKeyedDataSource.LoadParams<java.lang.Integer> params, androidx.paging.PageKeyedDataSource.LoadCallback<java.lang.Integer, TraktUserCommentItem> callback) {
		// loadAfter and loadInitial run different kinds of loader, a task object here and a static
		// function below, but both use the same scope and job.
		kotlinx.coroutines.BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getIO(), CoroutineStart.DEFAULT, (coroutineScope, continuation) -> new TraktUserCommentsLoadAfterTask(this, params, callback).execute(continuation));
	}
	
	// Nothing is loaded in this direction.
	@java.lang.Override()
	public void loadBefore(androidx.paging.PageKeyedDataSource.LoadParams<java.lang.Integer> params, androidx.paging.PageKeyedDataSource.LoadCallback<java.lang.Integer, TraktUserCommentItem> callback) {
	}
	
	@java.lang.Override()
	public void loadInitial(androidx.paging.PageKeyedDataSource.LoadInitialParams<java.lang.Integer> params, androidx.paging.PageKeyedDataSource.LoadInitialCallback<java.lang.Integer, TraktUserCommentItem> callback) {
		// Returns once the coroutine is launched; the callback is run later from that coroutine.
		kotlinx.coroutines.BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getIO(), CoroutineStart.DEFAULT, (coroutineScope, continuation) -> UserCommentsLoadInitialCoroutineKt.loadInitialUserComments(this, params, callback, continuation));
	}
	
	/**
	 * After this, later launches in the scope are cancelled before they start, so loadAfter,
	 * loadInitial and retry() no longer reach a callback.
	 */
	public final void cancel() {
		job.cancel(null);
	}
	
	public final androidx.lifecycle.MutableLiveData<com.briribex.movieshows.lists.SyncResult> getInitialState() {
		return initialState;
	}
	
	public final androidx.lifecycle.MutableLiveData<com.briribex.movieshows.lists.SyncResult> getAfterState() {
		return afterState;
	}
	
	/**
	 * Clearing the slot before invoking lets a failed retry store a new action without it being
	 * overwritten afterwards; an empty slot makes this a no-op.
	 */
	public final void retry() {
		kotlin.jvm.functions.Function0<? extends java.lang.Object> previousRetry = this.retry;
		this.retry = null;
		if (previousRetry != null) {
			previousRetry.invoke();
		}
	}
	
	public final androidx.lifecycle.MutableLiveData<java.lang.Boolean> getLoading() {
		return loading;
	}
}
