package com.briribex.movieshows.lists;

import kotlin.jvm.internal.Intrinsics;

/**
 * Class representing the output of data sync. Leverages a [SyncResultFactory] to provide
 * the shared success and running results.
 *
 * @property status The state of the sync
 * @property msg The message describing the sync
 */
public final class SyncResult {
    public static final SyncResultFactory factory = new SyncResultFactory(null);
    /** The factory under the name that the paged adapters read. */
    public static final SyncResultFactory Companion = factory;
    /**
     * Shared instances returned by getSuccess, getRunning and the factory.
     */
    private static SyncResult successResult = new SyncResult(SyncState.SUCCESS, "Success");
    private static SyncResult runningResult = new SyncResult(SyncState.RUNNING, "Running");
    /**
     * The shared results under the names the Kotlin paging sources use, and a failed result with
     * its message.
     */
    public static final SyncResult success = successResult;
    public static final SyncResult running = runningResult;

    public static SyncResult error(String msg) {
        return new SyncResult(SyncState.FAILED, msg);
    }
    private final SyncState status;
    private final String message;

    /**
     * Both status and msg must be non-null.
     */
    public SyncResult(SyncState status, String msg) {
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(msg, "msg");
        this.status = status;
        this.message = msg;
    }

    public static final SyncResult getRunning() {
        return SyncResult.runningResult;
    }

    public static final SyncResult getSuccess() {
        return SyncResult.successResult;
    }

    /**
     * There is no equals override. Two separately built results with the same state are not equal,
     * so compare through this getter.
     */
    public final SyncState getStatus() {
        return this.status;
    }
}
