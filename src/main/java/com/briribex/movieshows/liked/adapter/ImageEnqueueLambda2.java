/*
 * Installs a new StillImageResponseHandler2, built from the captured position, adapter and $label,
 * as the onSuccess handler of the ResponseCallback passed to invoke. A fresh handler is made on
 * each invocation, so no handler is shared between requests.
 */
package com.briribex.movieshows.liked.adapter;

import com.briribex.movieshows.models.tmdb.Images;
import com.briribex.movieshows.callbacks.ResponseCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ImageEnqueueLambda2 extends Lambda implements Function1 {
    final int $position;
    final String $label;
    final TraktSearchAdapter this$0;

    ImageEnqueueLambda2(int position, TraktSearchAdapter adapter, String label) {
        super(1);
        this.$position = position;
        this.this$0 = adapter;
        this.$label = label;
    }

    public final void enqueueStillRequest(ResponseCallback<Images> $this$enqueue) {
        $this$enqueue.setOnSuccess(new StillImageResponseHandler2(this.$position, this.this$0, this.$label));
    }

    @Override
    public Object invoke(Object p1) {
        this.enqueueStillRequest((ResponseCallback) p1);
        return Unit.INSTANCE;
    }
}
