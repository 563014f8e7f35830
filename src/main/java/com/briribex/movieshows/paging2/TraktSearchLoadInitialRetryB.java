/*
 * Zero-argument function holding a TraktSearchDataSource, one LoadInitialParams and one
 * LoadInitialCallback; every invocation gives that unchanged pair to the source's p method and
 * then yields Unit.
 */
package com.briribex.movieshows.paging2;

import com.briribex.movieshows.models.trakt.traktMedia.TraktSearchItem;

final class TraktSearchLoadInitialRetryB extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
	final TraktSearchDataSource $receiver;
	final androidx.paging.PageKeyedDataSource.LoadInitialParams<Integer> $loadInitialParams;
	final androidx.paging.PageKeyedDataSource.LoadInitialCallback<Integer, TraktSearchItem> $loadInitialCallback;
	
	TraktSearchLoadInitialRetryB(TraktSearchDataSource $receiver, androidx.paging.PageKeyedDataSource.LoadInitialParams<Integer> $loadInitialParams, androidx.paging.PageKeyedDataSource.LoadInitialCallback<Integer, TraktSearchItem> $loadInitialCallback) {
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
		// The value returned is always Unit; invoking again repeats the call to p with the same
		// params and callback.
		return d();
	}
	
	public java.lang.Object d() {
		retryLoadInitial();
		return kotlin.Unit.INSTANCE;
	}
}
