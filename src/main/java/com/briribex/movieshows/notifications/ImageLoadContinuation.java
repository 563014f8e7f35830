/*
 * Holds the suspended state of NotificationUtils.loadLargeIcon so the call can be resumed.
 * invokeSuspend records the resume value, marks label and calls loadLargeIcon again with this
 * object as its continuation.
 */
package com.briribex.movieshows.notifications;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.briribex.movieshows.utils.notifications.NotificationUtils", f = "NotificationUtils.kt", l = {196}, m = "applyImageUrl")
final class ImageLoadContinuation extends ContinuationImpl {
    Object first;
    Object result;
    int label;
    final NotificationUtils outer;

    ImageLoadContinuation(NotificationUtils notificationUtils, Continuation<? super ImageLoadContinuation> continuation) {
        super((Continuation) continuation);
        this.outer = notificationUtils;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Flags the continuation as resumed so the suspend function reuses it
        this.label |= Integer.MIN_VALUE;
        // Both value arguments are null here, so on this path loadLargeIcon has to take its inputs
        // from this object rather than from its parameters.
        return NotificationUtils.loadLargeIcon(this.outer, null, null, this);
    }
}
