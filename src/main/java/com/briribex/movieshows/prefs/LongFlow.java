/*
 * A Flow of Long values built on an upstream Flow. Each collect call wraps the downstream
 * collector in a new LongCollector and collects the upstream through it. It returns the suspension
 * marker while the upstream is suspended and Unit once collection finishes.
 */
package com.briribex.movieshows.prefs;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class LongFlow implements Flow<Long> {
    final Flow upstream;

    public LongFlow(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation $completion) {
        Object collect = this.upstream.collect(new LongCollector(collector), $completion);
        // Passes on the suspension marker if the upstream collect suspended
        if (collect == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
