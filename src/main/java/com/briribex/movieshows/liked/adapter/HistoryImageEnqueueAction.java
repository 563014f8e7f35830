/*
 * Kotlin function object that configures a ResponseCallback for an Images request made for a
 * HistoryAdapter row. When invoked with the callback, it installs a HistoryImageHandler, bound to
 * the same index and adapter, as the success handler. It sends no request itself; whatever
 * enqueues the call passes the callback in through invoke.
 */
package com.briribex.movieshows.liked.adapter;

import com.briribex.movieshows.models.tmdb.Images;
import com.briribex.movieshows.callbacks.ResponseCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class HistoryImageEnqueueAction extends Lambda implements Function1 {

    final int $index;
    final HistoryAdapter this$0;

    HistoryImageEnqueueAction(int $index, HistoryAdapter this$0) {
        super(1);
        this.$index = $index;
        this.this$0 = this$0;
    }

    /**
     * The handler gets copies of $index and this$0, so the row it later updates is fixed when this
     * method runs, not when the response arrives.
     */
    public final void enqueueHistoryImages(final ResponseCallback<Images> $this$enqueue) {
        $this$enqueue.setOnSuccess(new HistoryImageHandler($index, this$0));
    }

    /**
     * Function1 entry point: the argument must be a ResponseCallback of Images or the cast throws
     * ClassCastException; the result is always Unit.
     */
    @Override
    public Object invoke(Object p1) {
        enqueueHistoryImages((ResponseCallback<Images>) p1);
        return Unit.INSTANCE;
    }
}
