/*
 * Flow of longs that, on each collect, wraps the downstream collector and this flow's FilterPrefs
 * in a new ToWatchArrangeByFlow and collects upstream through it.
 */
package com.briribex.movieshows.prefs;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ToWatchArrangeByLongFlow implements Flow<Long> {
    @NotNull
    final Flow upstream;
    @NotNull
    final FilterPrefs prefs;

    public ToWatchArrangeByLongFlow(@NotNull Flow upstream, @NotNull FilterPrefs prefs) {
        super();
        this.upstream = upstream;
        this.prefs = prefs;
    }

    @Override
    public Object collect(@NotNull FlowCollector collector, @NotNull Continuation continuation) {
        Object result = upstream.collect(new ToWatchArrangeByFlow(collector, prefs), continuation);
        // If upstream suspends, its COROUTINE_SUSPENDED marker is returned as-is; otherwise the
        // upstream result is dropped in favour of Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
