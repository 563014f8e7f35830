package com.briribex.movieshows.paging2;

import com.briribex.movieshows.models.trakt.traktMedia.TraktSearchItem;

/**
 * Rerun action for a failed initial load of TraktSearchDataSource. d replays p with the captured
 * params and callback, so the same first page is fetched.
 */
final class TraktSearchLoadInitialRetryB extends kotlin.l0.d.p implements kotlin.l0.c.a_2 {
	final TraktSearchDataSource $receiver;
	final c.r.w<Integer> $loadInitialParams;
	final c.r.u<Integer, TraktSearchItem> $loadInitialCallback;
	
	TraktSearchLoadInitialRetryB(TraktSearchDataSource $receiver, c.r.w<Integer> $loadInitialParams, c.r.u<Integer, TraktSearchItem> $loadInitialCallback) {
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
