package com.briribex.movieshows.paging2;

import com.briribex.movieshows.models.trakt.traktMedia.CommentExtended;

/**
 * Rerun action for a failed initial load of CommentDataSource. d repeats p with the original
 * params and callback, so the first request is made once more.
 */
final class CommentsLoadInitialRetryB extends kotlin.l0.d.p implements kotlin.l0.c.a_2 {
	final CommentDataSource $receiver;
	final c.r.w<Integer> $loadInitialParams;
	final c.r.u<Integer, CommentExtended> $loadInitialCallback;
	
	CommentsLoadInitialRetryB(CommentDataSource $receiver, c.r.w<Integer> $loadInitialParams, c.r.u<Integer, CommentExtended> $loadInitialCallback) {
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
