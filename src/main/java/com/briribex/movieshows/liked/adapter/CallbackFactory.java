package com.briribex.movieshows.liked.adapter;

import kotlin.l0.d.i_2;

public final class CallbackFactory {
    private CallbackFactory() {
    }

    /**
     * The argument is never read; this only delegates to the private constructor.
     */
    public CallbackFactory(i_2 marker) {
        this();
    }
}
