package com.briribex.movieshows.adapters.media;

public final class EmptyCompanion {
    private EmptyCompanion() {
    }

    /**
     * The marker argument is ignored; this constructor only delegates to the private one.
     */
    public EmptyCompanion(kotlin.l0.d.i_2 marker) {
        this();
    }
}
