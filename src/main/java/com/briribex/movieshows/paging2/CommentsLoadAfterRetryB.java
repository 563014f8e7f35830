/*
 * Zero-argument function holding a CommentDataSource plus one LoadParams and LoadCallback; every
 * invocation hands that unchanged pair to the source's n method and then yields Unit.
 */
package com.briribex.movieshows.paging2;

import com.briribex.movieshows.models.trakt.traktMedia.CommentExtended;

final class CommentsLoadAfterRetryB extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
	final CommentDataSource $receiver;
	final androidx.paging.PageKeyedDataSource.LoadParams<Integer> $loadAfterParams;
	final androidx.paging.PageKeyedDataSource.LoadCallback<Integer, CommentExtended> $loadAfterCallback;
	
	CommentsLoadAfterRetryB(CommentDataSource $receiver, androidx.paging.PageKeyedDataSource.LoadParams<Integer> $loadAfterParams, androidx.paging.PageKeyedDataSource.LoadCallback<Integer, CommentExtended> $loadAfterCallback) {
		super(0);
		this.$receiver = $receiver;
		this.$loadAfterParams = $loadAfterParams;
		this.$loadAfterCallback = $loadAfterCallback;
	}
	
	public final void retryLoadAfter() {
		$receiver.n($loadAfterParams, $loadAfterCallback);
	}
	
	@java.lang.Override
	public java.lang.Object invoke() {
		// The path is the same whether invoke or d is called, and repeated invocations repeat the
		// call to n.
		return d();
	}
	
	public java.lang.Object d() {
		retryLoadAfter();
		return kotlin.Unit.INSTANCE;
	}
}
