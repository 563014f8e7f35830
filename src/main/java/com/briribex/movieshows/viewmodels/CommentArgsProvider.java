/*
 * Zero-argument Kotlin function over a RatedMediaViewModel. Each invoke calls
 * RatedMediaViewModel.sortByOf on it, so the sort value is read when the function is called, not
 * when it is built.
 */
package com.briribex.movieshows.viewmodels;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CommentArgsProvider extends Lambda<String> implements Function0<String> {
    final RatedMediaViewModel args;

    CommentArgsProvider(RatedMediaViewModel args) {
        super(0);
        this.args = args;
    }

    @Override
    public final String invoke() {
        return RatedMediaViewModel.sortByOf(this.args);
    }
}
