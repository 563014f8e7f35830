/*
 * A function object that returns its String argument unchanged, typed as a CharSequence. The
 * shared INSTANCE can be passed wherever a String-to-CharSequence transform is expected.
 */
package com.briribex.movieshows.util;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class IdentityTransform extends Lambda<CharSequence> implements Function1<String, CharSequence> {
    public static final IdentityTransform INSTANCE = new IdentityTransform();

    IdentityTransform() {
        // Arity 1, matching the single parameter of invoke.
        super(1);
    }

    @Override
    public final CharSequence invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it;
    }
}
