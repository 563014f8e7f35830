/*
 * Kotlin function object that configures a ResponseCallback for an Images request tied to one
 * HistoryAdapter row and a name string. When invoked with the callback, it sets an
 * ImagesResponseLambda built from $index, this$0 and $name as the success handler, then returns
 * Unit.
 */
package com.briribex.movieshows.liked.adapter;

import com.briribex.movieshows.models.tmdb.Images;
import com.briribex.movieshows.callbacks.ResponseCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ImageEnqueueAction extends Lambda implements Function1 {

    final int $index;
    final HistoryAdapter this$0;
    final String $name;

    ImageEnqueueAction(int $index, HistoryAdapter this$0, String $name) {
        super(1);
        this.$index = $index;
        this.this$0 = this$0;
        this.$name = $name;
    }

    /**
     * $name is passed through unchanged alongside the index and adapter; this class never reads
     * it.
     */
    public final void enqueueImages(final ResponseCallback<Images> $this$enqueue) {
        $this$enqueue.setOnSuccess(new ImagesResponseLambda($index, this$0, $name));
    }

    @Override
    public Object invoke(Object p1) {
        // The argument must be a ResponseCallback of Images or the cast throws ClassCastException.
        enqueueImages((ResponseCallback<Images>) p1);
        return Unit.INSTANCE;
    }
}
