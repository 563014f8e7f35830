/*
 * Resumable state for AllStringPrefCollector.emit. On invokeSuspend it keeps the incoming result
 * and hands control back to emit with this continuation.
 */
package com.briribex.movieshows.prefs;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.briribex.movieshows.utils.prefs.FilterPrefs$getRatedMediaSortBy$$inlined$map$1$2", f = "FilterPrefs.kt", l = {137}, m = "emit")
public final class RatedMediaSortByFlowContinuation extends ContinuationImpl {
    Object result;
    int label;
    final AllStringPrefCollector outer;

    public RatedMediaSortByFlowContinuation(AllStringPrefCollector collector, Continuation continuation) {
        super(continuation);
        this.outer = collector;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Flags the continuation as resumed so emit reuses it
        this.label |= Integer.MIN_VALUE;
        // emit receives null as its value, so it must take what it needs from this continuation
        // rather than from the argument.
        return this.outer.emit(null, this);
    }
}
