/*
 * Zero-argument function that, on each invocation, calls loadAfter on the stored
 * LikedMediaDataSource with the stored LoadParams and LoadCallback, launching a new
 * loadAfterLikedMedia coroutine in that source's scope, and returns Unit.
 */
package com.briribex.movieshows.paging2;

import com.briribex.movieshows.models.trakt.traktMedia.LikedMedia;

final class LikedMediaLoadAfterRetryA extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
	final LikedMediaDataSource $receiver;
	final androidx.paging.PageKeyedDataSource.LoadParams<Integer> $loadAfterParams;
	final androidx.paging.PageKeyedDataSource.LoadCallback<Integer, LikedMedia> $loadAfterCallback;
	
	LikedMediaLoadAfterRetryA(LikedMediaDataSource $receiver, androidx.paging.PageKeyedDataSource.LoadParams<Integer> $loadAfterParams, androidx.paging.PageKeyedDataSource.LoadCallback<Integer, LikedMedia> $loadAfterCallback) {
		super(0);
		this.$receiver = $receiver;
		this.$loadAfterParams = $loadAfterParams;
		this.$loadAfterCallback = $loadAfterCallback;
	}
	
	public final void retryLoadAfter() {
		// If the source has been cancelled, the relaunched coroutine is cancelled before running
		// and the callback is never called.
		$receiver.loadAfter($loadAfterParams, $loadAfterCallback);
	}
	
	@java.lang.Override
	public java.lang.Object invoke() {
		retryLoadAfter();
		return kotlin.Unit.INSTANCE;
	}
}
