/*
 * Singleton resource marking a load in progress; with no equals override, it compares by identity.
 */
package com.briribex.movieshows.async;

public final class LoadingResource extends Resource {
    public static final LoadingResource INSTANCE;

    static {
        INSTANCE = new LoadingResource();
    }

    private LoadingResource() {
        super(null);
    }
}
