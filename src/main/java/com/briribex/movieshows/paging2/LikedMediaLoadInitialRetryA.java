/*
 * Zero-argument function that calls loadInitial on the stored LikedMediaDataSource with its saved
 * LoadInitialParams and LoadInitialCallback, so each invocation launches a fresh
 * loadInitialLikedMedia coroutine, then returns Unit.
 */
package com.briribex.movieshows.paging2;

import com.briribex.movieshows.models.trakt.traktMedia.LikedMedia;

final class LikedMediaLoadInitialRetryA extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
	final LikedMediaDataSource $receiver;
	final androidx.paging.PageKeyedDataSource.LoadInitialParams<Integer> $loadInitialParams;
	final androidx.paging.PageKeyedDataSource.LoadInitialCallback<Integer, LikedMedia> $loadInitialCallback;
	
	LikedMediaLoadInitialRetryA(LikedMediaDataSource $receiver, androidx.paging.PageKeyedDataSource.LoadInitialParams<Integer> $loadInitialParams, androidx.paging.PageKeyedDataSource.LoadInitialCallback<Integer, LikedMedia> $loadInitialCallback) {
		super(0);
		this.$receiver = $receiver;
		this.$loadInitialParams = $loadInitialParams;
		this.$loadInitialCallback = $loadInitialCallback;
	}
	
	public final void retryLoadInitial() {
		// Returns as soon as the coroutine is launched; after the source's cancel() the launch is
		// cancelled and the callback never fires.
		$receiver.loadInitial($loadInitialParams, $loadInitialCallback);
	}
	
	@java.lang.Override
	public java.lang.Object invoke() {
		retryLoadInitial();
		return kotlin.Unit.INSTANCE;
	}
}
