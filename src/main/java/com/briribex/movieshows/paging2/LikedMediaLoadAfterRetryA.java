package com.briribex.movieshows.paging2;

import com.briribex.movieshows.models.trakt.traktMedia.LikedMedia;

/**
 * Rerun action for a failed later-page load of LikedMediaDataSource. The captured params make it
 * fetch the same key again, not the next one.
 */
final class LikedMediaLoadAfterRetryA extends kotlin.l0.d.p implements kotlin.l0.c.a_2 {
	final LikedMediaDataSource $receiver;
	final c.r.x<Integer> $loadAfterParams;
	final c.r.s<Integer, LikedMedia> $loadAfterCallback;
	
	LikedMediaLoadAfterRetryA(LikedMediaDataSource $receiver, c.r.x<Integer> $loadAfterParams, c.r.s<Integer, LikedMedia> $loadAfterCallback) {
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
