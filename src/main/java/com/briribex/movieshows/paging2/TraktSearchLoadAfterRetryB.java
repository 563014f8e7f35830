/*
 * Zero-argument function holding a TraktSearchDataSource plus one LoadParams and LoadCallback
 * pair; each invocation hands that unchanged pair to the source's n method and then yields Unit.
 */
package com.briribex.movieshows.paging2;

import com.briribex.movieshows.models.trakt.traktMedia.TraktSearchItem;

final class TraktSearchLoadAfterRetryB extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
	final TraktSearchDataSource $receiver;
	final androidx.paging.PageKeyedDataSource.LoadParams<Integer> $loadAfterParams;
	final androidx.paging.PageKeyedDataSource.LoadCallback<Integer, TraktSearchItem> $loadAfterCallback;
	
	TraktSearchLoadAfterRetryB(TraktSearchDataSource $receiver, androidx.paging.PageKeyedDataSource.LoadParams<Integer> $loadAfterParams, androidx.paging.PageKeyedDataSource.LoadCallback<Integer, TraktSearchItem> $loadAfterCallback) {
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
		// The result is always Unit, and nothing records an earlier call, so repeated invocations
		// repeat the call to n.
		return d();
	}
	
	public java.lang.Object d() {
		retryLoadAfter();
		return kotlin.Unit.INSTANCE;
	}
}
