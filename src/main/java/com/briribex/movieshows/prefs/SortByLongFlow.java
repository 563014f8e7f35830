/*
 * A Flow of Long values built on an upstream Flow and a FilterPrefs. Each collect call wraps the
 * downstream collector, together with that FilterPrefs, in a new MovieShowLongCollector and
 * collects the upstream through it. It returns the suspension marker while suspended, otherwise
 * Unit.
 */
package com.briribex.movieshows.prefs;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class SortByLongFlow implements Flow<Long> {
    final Flow upstream;
    final FilterPrefs sortBy;

    public SortByLongFlow(Flow upstream, FilterPrefs filterPrefs) {
        this.upstream = upstream;
        this.sortBy = filterPrefs;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation $completion) {
        Object collect = this.upstream.collect(new MovieShowLongCollector(collector, this.sortBy), $completion);
        // Passes on the suspension marker if the upstream collect suspended
        if (collect == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
