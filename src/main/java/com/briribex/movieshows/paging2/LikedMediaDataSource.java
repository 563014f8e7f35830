package com.briribex.movieshows.paging2;

import com.briribex.movieshows.models.trakt.traktMedia.LikedMedia;

import java.util.List;

import retrofit2.Response;

import kotlinx.coroutines.c2;
import kotlinx.coroutines.JobKt;

/**
 * Pages the liked items of one type forward from startPage. Each load runs as a coroutine launched
 * in scope.
 */
public final class LikedMediaDataSource extends androidx.paging.PageKeyedDataSource<Integer, LikedMedia>
{
	private kotlin.jvm.functions.Function0<? extends java.lang.Object> retry;
	private final com.briribex.movieshows.api.ApiClients networkService;
	/**
	 * type is an action, not a fixed string, and fetchLikedMedia invokes it on every page.
	 */
	private final kotlin.jvm.functions.Function0<java.lang.String> type;
	
	private final kotlinx.coroutines.CompletableJob job;
	private final kotlinx.coroutines.CoroutineScope scope;
	private final int startPage = 1;
	
	private androidx.lifecycle.MutableLiveData<com.briribex.movieshows.lists.SyncResult> initialState;
	private androidx.lifecycle.MutableLiveData<com.briribex.movieshows.lists.SyncResult> afterState;
	private androidx.lifecycle.MutableLiveData<java.lang.Boolean> loading;
	
	public LikedMediaDataSource(com.briribex.movieshows.api.ApiClients networkService, kotlin.jvm.functions.Function0<java.lang.String> type) {
		super();
		this.networkService = networkService;
		this.type = type;
		job = JobKt.b(null, 1, null);
		// job is added into the context given to scope. cancel() hands that same job to c2.a, so
		// both launched loads share job's lifetime.
		scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO().plus(job));
		initialState = new androidx.lifecycle.MutableLiveData<>();
		afterState = new androidx.lifecycle.MutableLiveData<>();
		loading = new androidx.lifecycle.MutableLiveData<>();
	}
	
	private final java.lang.Object fetchLikedMedia(int page, kotlin.coroutines.Continuation<? super Response<List<LikedMedia>>> continuation) {
		// This is read per fetch, so each page uses the current type rather than the one seen at
		// construction.
		java.lang.String typeName = type.d();
		// 12 is binary 1100. Its bits 2 and 3 mark the 0 and null after page, so those take
		// getLikes' declared defaults.
		return com.briribex.movieshows.api.TraktService.DefaultImpls.getLikes$default(networkService.getTraktService(), typeName, page, 0, null, continuation, 12, null);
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
	 * This is the only writer of retry besides retry(). A task stores its rerun action here.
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
	
	public final void retry() {
		kotlin.jvm.functions.Function0<? extends java.lang.Object> previousRetry = this.retry;
		// The field is cleared before rerunning so that a fresh action stored by the rerun
		// survives. With nothing stored, the call does nothing.
		this.retry = null;
		if (previousRetry != null) {
			previousRetry.d();
		}
	}
	
	@java.lang.Override()
	public void n(androidx.paging.PageKeyedDataSource.LoadParams<java.lang.Integer> params, androidx.paging.PageKeyedDataSource.LoadCallback<java.lang.Integer, LikedMedia> callback) {
		kotlinx.coroutines.BuildersKt.d(scope, kotlinx.coroutines.Dispatchers.getIO(), null, new LikedMediaLoadAfterTask(this, params, callback, null), 2, null);
	}
	
	// Nothing is loaded in this direction.
	@java.lang.Override()
	public void o(androidx.paging.PageKeyedDataSource.LoadParams<java.lang.Integer> params, androidx.paging.PageKeyedDataSource.LoadCallback<java.lang.Integer, LikedMedia> callback) {
	}
	
	@java.lang.Override()
	public void p(androidx.paging.PageKeyedDataSource.LoadInitialParams<java.lang.Integer> params, androidx.paging.PageKeyedDataSource.LoadInitialCallback<java.lang.Integer, LikedMedia> callback) {
		// LoadInitialTask takes the callback before params, opposite to LoadAfterTask.
		kotlinx.coroutines.BuildersKt.d(scope, kotlinx.coroutines.Dispatchers.getIO(), null, new LikedMediaLoadInitialTask(this, callback, params, null), 2, null);
	}
	
	public final void cancel() {
		c2.a(job, null, 1, null);
	}
	
	public final androidx.lifecycle.MutableLiveData<java.lang.Boolean> getLoading() {
		return loading;
	}
}
