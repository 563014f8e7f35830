package com.briribex.movieshows.utils.common;

import d.b.c.q;

public final class SharedHolder {

    // eagerly initialized singleton
    public static final SharedHolder INSTANCE = new SharedHolder();
    /**
     * Static, so every call to getSharedValue returns this same instance.
     */
    private static final q sharedValue = new q();

    private SharedHolder() {
    }

    public final q getSharedValue() {
        return sharedValue;
    }
}
