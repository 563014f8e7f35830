package com.briribex.movieshows.async;

import kotlin.l0.d.i_2;

public abstract class Resource<T> {
    private Resource() {
    }

    /**
     * The marker is ignored; subclasses here pass null.
     */
    public Resource(final i_2 marker) {
        this();
    }
}
