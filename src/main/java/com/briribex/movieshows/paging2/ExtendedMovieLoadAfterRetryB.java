package com.briribex.movieshows.paging2;

import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedMovie;

/**
 * Rerun action for a failed later-page load of MovieDataSource. It reuses the captured params, so
 * the key that failed is fetched again.
 */
final class ExtendedMovieLoadAfterRetryB extends kotlin.l0.d.p implements kotlin.l0.c.a_2 {
	final MovieDataSource $receiver;
	final c.r.x<Integer> $loadAfterParams;
	final c.r.s<Integer, TraktExtendedMovie> $loadAfterCallback;
	
	ExtendedMovieLoadAfterRetryB(MovieDataSource $receiver, c.r.x<Integer> $loadAfterParams, c.r.s<Integer, TraktExtendedMovie> $loadAfterCallback) {
		super(0);
		this.$receiver = $receiver;
		this.$loadAfterParams = $loadAfterParams;
		this.$loadAfterCallback = $loadAfterCallback;
	}
	
	public final void retryLoadAfter() {
		$receiver.n($loadAfterParams, $loadAfterCallback);
	}
	
	@java.lang.Override
	public java.lang.Object d() {
		retryLoadAfter();
		return kotlin.e0.a;
	}
}
