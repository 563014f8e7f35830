/*
 * A Flow of String values built on an upstream Flow. Each collect call wraps the downstream
 * collector in a new FilterKeyCollector and collects the upstream through it. It returns the
 * suspension marker while the upstream is suspended and Unit once collection finishes.
 */
package com.briribex.movieshows.prefs;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class StringFlow implements Flow<String> {
    final Flow upstream;

    public StringFlow(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation $completion) {
        Object collect = this.upstream.collect(new FilterKeyCollector(collector), $completion);
        // Passes on the suspension marker if the upstream collect suspended
        if (collect == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
