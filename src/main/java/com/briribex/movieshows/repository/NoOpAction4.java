/*
 * Kotlin zero-argument function that does nothing and returns Unit; callers share the static
 * INSTANCE.
 */
package com.briribex.movieshows.repository;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpAction4 extends Lambda implements Function0 {
    public static final NoOpAction4 INSTANCE = new NoOpAction4();

    NoOpAction4() {
        // Passes arity 0 to Lambda, matching Function0.
        super(0);
    }

    public final void doNothing() {
    }

    @Override
    public Object invoke() {
        doNothing();
        return Unit.INSTANCE;
    }
}
