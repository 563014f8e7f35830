/*
 * Zero-argument function holding a CommentDataSource, one LoadInitialParams and one
 * LoadInitialCallback; each invocation gives that unchanged pair to the source's p method and then
 * returns Unit.
 */
package com.briribex.movieshows.paging2;

import com.briribex.movieshows.models.trakt.traktMedia.CommentExtended;

final class CommentsLoadInitialRetryB extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
	final CommentDataSource $receiver;
	final androidx.paging.PageKeyedDataSource.LoadInitialParams<Integer> $loadInitialParams;
	final androidx.paging.PageKeyedDataSource.LoadInitialCallback<Integer, CommentExtended> $loadInitialCallback;
	
	CommentsLoadInitialRetryB(CommentDataSource $receiver, androidx.paging.PageKeyedDataSource.LoadInitialParams<Integer> $loadInitialParams, androidx.paging.PageKeyedDataSource.LoadInitialCallback<Integer, CommentExtended> $loadInitialCallback) {
		super(0);
		this.$receiver = $receiver;
		this.$loadInitialParams = $loadInitialParams;
		this.$loadInitialCallback = $loadInitialCallback;
	}
	
	public final void retryLoadInitial() {
		$receiver.p($loadInitialParams, $loadInitialCallback);
	}
	
	@java.lang.Override
	public java.lang.Object invoke() {
		// The result is always Unit, and calling again repeats the call to p with the same params
		// and callback.
		return d();
	}
	
	public java.lang.Object d() {
		retryLoadInitial();
		return kotlin.Unit.INSTANCE;
	}
}
