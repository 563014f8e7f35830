/*
 * Static forwarders that throw through Intrinsics on a null callback, then pass the message
 * unchecked, even when null, to onError or onMessage.
 */
package com.briribex.movieshows.base;

import kotlin.jvm.internal.Intrinsics;

public abstract class MessageCallbackHelper {
    public static void notifyError(MessageCallback $this, String message) {
        Intrinsics.checkNotNullParameter($this, "this");
        $this.onError(message);
    }

    public static void notifyMessage(MessageCallback $this, String message) {
        Intrinsics.checkNotNullParameter($this, "this");
        $this.onMessage(message);
    }
}
