/*
 * Stateless accessor for the two shared SyncResult objects; each call returns the same success or
 * running instance instead of building a new one.
 */
package com.briribex.movieshows.lists;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Factory class for SyncResults
 */
public final class SyncResultFactory {
    private SyncResultFactory() {
    }

    public SyncResultFactory(DefaultConstructorMarker marker) {
        this();
    }

    public final SyncResult getSuccess() {
        return SyncResult.getSuccess();
    }

    public final SyncResult getRunning() {
        return SyncResult.getRunning();
    }
}
