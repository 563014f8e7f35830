/*
 * Zero-argument function that calls loadInitial on the stored UserCommentsDataSource with its
 * saved LoadInitialParams and LoadInitialCallback, so each invocation launches a new
 * loadInitialUserComments coroutine in that source's scope, then returns Unit.
 */
package com.briribex.movieshows.paging2;

import com.briribex.movieshows.models.trakt.traktMedia.TraktUserCommentItem;

final class UserCommentsLoadInitialRetryA extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
	final UserCommentsDataSource $receiver;
	final androidx.paging.PageKeyedDataSource.LoadInitialParams<Integer> $loadInitialParams;
	final androidx.paging.PageKeyedDataSource.LoadInitialCallback<Integer, TraktUserCommentItem> $loadInitialCallback;
	
	UserCommentsLoadInitialRetryA(UserCommentsDataSource $receiver, androidx.paging.PageKeyedDataSource.LoadInitialParams<Integer> $loadInitialParams, androidx.paging.PageKeyedDataSource.LoadInitialCallback<Integer, TraktUserCommentItem> $loadInitialCallback) {
		super(0);
		this.$receiver = $receiver;
		this.$loadInitialParams = $loadInitialParams;
		this.$loadInitialCallback = $loadInitialCallback;
	}
	
	public final void retryLoadInitial() {
		// Once the source's cancel() has run, this launch is cancelled before starting and the
		// stored callback is never invoked.
		$receiver.loadInitial($loadInitialParams, $loadInitialCallback);
	}
	
	@java.lang.Override
	public java.lang.Object invoke() {
		retryLoadInitial();
		return kotlin.Unit.INSTANCE;
	}
}
