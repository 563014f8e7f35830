/*
 * Resumption state for the suspending getComments call on ShowDataRepository. When resumed, it
 * stores the incoming result, sets the top bit of label while keeping its lower bits, and calls
 * getComments again with null and zero arguments, passing itself as the continuation.
 */
package com.briribex.movieshows.remote;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.briribex.movieshows.repositories.tvShow.TVShowDetailsRepository", f = "TVShowDetailsRepository.kt", l = {18}, m = "getShowComments")
final class TVShowCommentsContinuation extends ContinuationImpl {
    Object result;
    int label;
    // Repository whose getComments is re-entered on each resumption.
    final ShowDataRepository outer;

    TVShowCommentsContinuation(ShowDataRepository showDataRepository, Continuation<? super TVShowCommentsContinuation> continuation) {
        super((Continuation) continuation);
        this.outer = showDataRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing with Integer.MIN_VALUE sets only the sign bit of label.
        this.label |= Integer.MIN_VALUE;
        return this.outer.getComments(null, null, 0, 0, this);
    }
}
