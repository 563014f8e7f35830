/*
 * Static helpers that take the callback as an explicit receiver. Each throws through Intrinsics on
 * a null receiver, then forwards to onInfo or to MessageCallbackHelper's onMessage and onError
 * paths.
 */
package com.briribex.movieshows.base;

import kotlin.jvm.internal.Intrinsics;

public abstract class InfoCallbackHelper {
    public static void notifyInfoMessage(InfoCallback $this, String message) {
        Intrinsics.checkNotNullParameter($this, "this");
        MessageCallbackHelper.notifyMessage($this, message);
    }

    public static void notifyInfo(InfoCallback $this, String info) {
        Intrinsics.checkNotNullParameter($this, "this");
        $this.onInfo(info);
    }

    public static void notifyInfoError(InfoCallback $this, String message) {
        Intrinsics.checkNotNullParameter($this, "this");
        MessageCallbackHelper.notifyError($this, message);
    }
}
