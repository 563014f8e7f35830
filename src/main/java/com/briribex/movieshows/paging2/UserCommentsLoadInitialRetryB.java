package com.briribex.movieshows.paging2;

import com.briribex.movieshows.models.trakt.traktMedia.TraktUserCommentItem;

/**
 * Rerun action for a failed initial load of UserCommentsDataSource. Calling d hands the captured
 * params and callback back to p unchanged, repeating the first request.
 */
final class UserCommentsLoadInitialRetryB extends kotlin.l0.d.p implements kotlin.l0.c.a_2 {
	final UserCommentsDataSource $receiver;
	final c.r.w<Integer> $loadInitialParams;
	final c.r.u<Integer, TraktUserCommentItem> $loadInitialCallback;
	
	UserCommentsLoadInitialRetryB(UserCommentsDataSource $receiver, c.r.w<Integer> $loadInitialParams, c.r.u<Integer, TraktUserCommentItem> $loadInitialCallback) {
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
