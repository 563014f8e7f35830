/*
 * A Flow of Integer values built on an upstream Flow and a string key. Each collect call wraps the
 * downstream collector, together with that key, in a new IntKeyCollector and collects the upstream
 * through it. It returns the suspension marker while suspended, otherwise Unit.
 */
package com.briribex.movieshows.prefs;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class StringKeyedIntFlow implements Flow<Integer> {
    final Flow upstream;
    final String key;

    public StringKeyedIntFlow(Flow upstream, String str) {
        this.upstream = upstream;
        this.key = str;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation $completion) {
        Object collect = this.upstream.collect(new IntKeyCollector(collector, this.key), $completion);
        // Passes on the suspension marker if the upstream collect suspended
        if (collect == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
