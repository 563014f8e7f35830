/*
 * Holds one Gson instance, created when the class loads, and getSharedValue returns that same
 * instance to every caller.
 */
package com.briribex.movieshows.utils.common;

import com.google.gson.Gson;

public final class SharedHolder {

    // eagerly initialized singleton
    public static final SharedHolder INSTANCE = new SharedHolder();
    private static final Gson sharedValue = new Gson();

    private SharedHolder() {
    }

    public final Gson getSharedValue() {
        return sharedValue;
    }
}
