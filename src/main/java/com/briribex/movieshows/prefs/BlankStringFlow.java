/*
 * Flow of strings that routes every upstream value through a BlankStringPrefCollector built around
 * whichever collector is passed to collect.
 */
package com.briribex.movieshows.prefs;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class BlankStringFlow implements Flow<String> {
    @NotNull
    final Flow upstream;

    public BlankStringFlow(@NotNull Flow upstream) {
        super();
        this.upstream = upstream;
    }

    @Override
    public Object collect(@NotNull FlowCollector collector, @NotNull Continuation continuation) {
        Object result = upstream.collect(new BlankStringPrefCollector(collector), continuation);
        // A suspended upstream collection hands COROUTINE_SUSPENDED back untouched; when it
        // completes, Unit is returned whatever upstream produced.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
