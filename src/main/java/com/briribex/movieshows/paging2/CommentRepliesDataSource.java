/*
 * Pages the replies to one comment out of the Trakt service, 20 per request, for a
 * PageKeyedDataSource with Integer page keys. loadInitial and loadAfter each launch one coroutine
 * in a private IO scope and pass their params and callback to a task object, so both return before
 * any data arrives. The static access$ methods give that outside code the start page, the three
 * LiveData holders and the retry slot. retry() runs and clears whatever action was stored there.
 * loadBefore is empty, so paging only moves forward, and cancel() stops loads run through the
 * scope.
 */
package com.briribex.movieshows.paging2;

import com.briribex.movieshows.models.trakt.traktMedia.CommentExtended;

import java.util.List;

import retrofit2.Response;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.JobKt;

public final class CommentRepliesDataSource extends androidx.paging.PageKeyedDataSource<Integer, CommentExtended>
{
	/**
	 * Pending retry action, null when there is none; written through access$setRetry$p and taken
	 * by retry().
	 */
	kotlin.jvm.functions.Function0<? extends java.lang.Object> retry;
	private final com.briribex.movieshows.api.ApiClients networkService;
	/**
	 * Sent with every page request, so one instance only ever lists the replies of a single
	 * comment.
	 */
	private final java.lang.String commentId;
	
	private final kotlinx.coroutines.CompletableJob job;
	private final kotlinx.coroutines.CoroutineScope scope;
	final int startPage = 1;
	
	private androidx.lifecycle.MutableLiveData<com.briribex.movieshows.lists.SyncResult> initialState;
	private androidx.lifecycle.MutableLiveData<com.briribex.movieshows.lists.SyncResult> afterState;
	private androidx.lifecycle.MutableLiveData<java.lang.Boolean> loading;
	
	public CommentRepliesDataSource(com.briribex.movieshows.api.ApiClients networkService, java.lang.String commentId) {
		super();
		this.networkService = networkService;
		this.commentId = commentId;
		// A Job with no parent, so cancelling a caller's scope does not stop these loads; only
		// cancel() does.
		job = JobKt.Job(null);
		// Every coroutine launched in scope becomes a child of job, which is how cancel() reaches
		// them.
		scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO().plus(job));
		initialState = new androidx.lifecycle.MutableLiveData<>();
		afterState = new androidx.lifecycle.MutableLiveData<>();
		loading = new androidx.lifecycle.MutableLiveData<>();
	}
	
	/**
	 * Uses the suspend-function form as seen from Java: the returned Object is either the Response
	 * or the suspension marker, and in the second case the result later goes to the continuation.
	 */
	final java.lang.Object fetchComments(int page, kotlin.coroutines.Continuation<? super Response<List<CommentExtended>>> continuation) {
		return networkService.getTraktService().getRepliesForComment(commentId, page, 20, "full", continuation);
	}
	
	// Accessors used by the loading coroutines.
	public static final int access$getStartPage$p(CommentRepliesDataSource dataSource) {
		return dataSource.startPage;
	}
	
	public static final androidx.lifecycle.MutableLiveData access$getLoading$p(CommentRepliesDataSource dataSource) {
		return dataSource.loading;
	}
	
	public static final androidx.lifecycle.MutableLiveData access$getInitialState$p(CommentRepliesDataSource dataSource) {
		return dataSource.initialState;
	}
	
	public static final androidx.lifecycle.MutableLiveData access$getAfterState$p(CommentRepliesDataSource dataSource) {
		return dataSource.afterState;
	}
	
	public static final java.lang.Object access$fetchComments(CommentRepliesDataSource dataSource, int page, kotlin.coroutines.Continuation continuation) {
		return dataSource.fetchComments(page, continuation);
	}
	
	/**
	 * Overwrites any action already stored, and has no null check, so passing null clears the
	 * slot.
	 */
	public static final void access$setRetry$p(CommentRepliesDataSource dataSource, kotlin.jvm.functions.Function0 retry) {
		dataSource.retry = retry;
	}
	
	public final androidx.lifecycle.MutableLiveData<com.briribex.movieshows.lists.SyncResult> getInitialState() {
		return initialState;
	}
	
	public final androidx.lifecycle.MutableLiveData<com.briribex.movieshows.lists.SyncResult> getAfterState() {
		return afterState;
	}
	
	/**
	 * The slot is cleared before invoking, so an action that fails again can store a new retry
	 * that is not wiped afterwards; a call with nothing stored does nothing.
	 */
	public final void retry() {
		kotlin.jvm.functions.Function0<? extends java.lang.Object> previousRetry = this.retry;
		this.retry = null;
		if (previousRetry != null) {
			previousRetry.invoke();
		}
	}
	
	@java.lang.Override()
	public void loadAfter(androidx.paging.PageKeyedDataSource.LoadParams<java.lang.Integer> params, androidx.paging.PageKeyedDataSource.LoadCallback<java.lang.Integer, CommentExtended> callback) {
		// The IO dispatcher given here is the one the scope already has, and each launch builds a
		// fresh task object.
		kotlinx.coroutines.BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getIO(), CoroutineStart.DEFAULT, (coroutineScope, continuation) -> new TraktRepliesLoadAfterTask(this, params, callback).execute(continuation));
	}
	
	// Nothing is loaded in this direction.
	@java.lang.Override()
	public void loadBefore(androidx.paging.PageKeyedDataSource.LoadParams<java.lang.Integer> params, androidx.paging.PageKeyedDataSource.LoadCallback<java.lang.Integer, CommentExtended> callback) {
	}
	
	@java.lang.Override()
	public void loadInitial(androidx.paging.PageKeyedDataSource.LoadInitialParams<java.lang.Integer> params, androidx.paging.PageKeyedDataSource.LoadInitialCallback<java.lang.Integer, CommentExtended> callback) {
		kotlinx.coroutines.BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getIO(), CoroutineStart.DEFAULT, (coroutineScope, continuation) -> new TraktRepliesLoadInitialTask(this, callback, params).execute(continuation));
	}
	
	/**
	 * After this, coroutines launched in the scope are cancelled before they run, so later
	 * loadAfter, loadInitial or retry() calls never reach their callback.
	 */
	public final void cancel() {
		job.cancel(null);
	}
	
	public final androidx.lifecycle.MutableLiveData<java.lang.Boolean> getLoading() {
		return loading;
	}
}
