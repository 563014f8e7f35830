/*
 * Zero-argument function that keeps a MovieDataSource with one LoadParams and LoadCallback, and on
 * each invocation calls the source's loadAfter with that same pair, returning Unit.
 */
package com.briribex.movieshows.paging2;

import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedMovie;

final class ExtendedMovieLoadAfterRetryA extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
	final MovieDataSource $receiver;
	final androidx.paging.PageKeyedDataSource.LoadParams<Integer> $loadAfterParams;
	final androidx.paging.PageKeyedDataSource.LoadCallback<Integer, TraktExtendedMovie> $loadAfterCallback;
	
	ExtendedMovieLoadAfterRetryA(MovieDataSource $receiver, androidx.paging.PageKeyedDataSource.LoadParams<Integer> $loadAfterParams, androidx.paging.PageKeyedDataSource.LoadCallback<Integer, TraktExtendedMovie> $loadAfterCallback) {
		super(0);
		this.$receiver = $receiver;
		this.$loadAfterParams = $loadAfterParams;
		this.$loadAfterCallback = $loadAfterCallback;
	}
	
	public final void retryLoadAfter() {
		$receiver.loadAfter($loadAfterParams, $loadAfterCallback);
	}
	
	@java.lang.Override
	public java.lang.Object invoke() {
		// Nothing records that the call was made, so each invocation runs loadAfter again with the
		// stored params and callback.
		retryLoadAfter();
		return kotlin.Unit.INSTANCE;
	}
}
