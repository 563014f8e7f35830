/*
 * Holds the saved state of MovieShowIntCollector.emit while it is suspended. result keeps the
 * value emit is resumed with and label records how far it got. invokeSuspend re-enters emit with a
 * null value and this continuation, so emit picks its state back up from here.
 */
package com.briribex.movieshows.prefs;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.briribex.movieshows.utils.prefs.FilterPrefs$getWatchedSortBy$$inlined$map$1$2", f = "FilterPrefs.kt", l = {137}, m = "emit")
public final class WatchedSortByContinuation extends ContinuationImpl {
    Object result;
    int label;
    final MovieShowIntCollector outer;

    public WatchedSortByContinuation(MovieShowIntCollector outer, Continuation completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object it) {
        this.result = it;
        // Flags the call as resumed before re-entering emit
        this.label |= Integer.MIN_VALUE;
        return this.outer.emit(null, this);
    }
}
