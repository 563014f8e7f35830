package com.briribex.movieshows.paging2;

import com.briribex.movieshows.models.trakt.traktMedia.LikedMedia;

/**
 * Rerun action for a failed initial load of LikedMediaDataSource. It stores the first request's
 * params and callback and passes them to p again on d.
 */
final class LikedMediaLoadInitialRetryA extends kotlin.l0.d.p implements kotlin.l0.c.a_2 {
	final LikedMediaDataSource $receiver;
	final c.r.w<Integer> $loadInitialParams;
	final c.r.u<Integer, LikedMedia> $loadInitialCallback;
	
	LikedMediaLoadInitialRetryA(LikedMediaDataSource $receiver, c.r.w<Integer> $loadInitialParams, c.r.u<Integer, LikedMedia> $loadInitialCallback) {
		super(0);
		this.$receiver = $receiver;
		this.$loadInitialParams = $loadInitialParams;
		this.$loadInitialCallback = $loadInitialCallback;
	}
	
	public final void retryLoadInitial() {
		$receiver.p($loadInitialParams, $loadInitialCallback);
	}
	
	@java.lang.Override
	public java.lang.Object d() {
		retryLoadInitial();
		return kotlin.e0.a;
	}
}
