package com.briribex.movieshows.paging2;

import com.briribex.movieshows.models.trakt.traktMedia.CommentExtended;

/**
 * Rerun action for a failed later-page load of CommentDataSource. It reuses the captured params,
 * so the failed key is requested rather than the next.
 */
final class CommentsLoadAfterRetryB extends kotlin.l0.d.p implements kotlin.l0.c.a_2 {
	final CommentDataSource $receiver;
	final c.r.x<Integer> $loadAfterParams;
	final c.r.s<Integer, CommentExtended> $loadAfterCallback;
	
	CommentsLoadAfterRetryB(CommentDataSource $receiver, c.r.x<Integer> $loadAfterParams, c.r.s<Integer, CommentExtended> $loadAfterCallback) {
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
