/*
 * Installs a new EpisodeBackdropCallback, built from the captured position and adapter, as the
 * onSuccess handler of the ResponseCallback it is invoked with. The callback is created during
 * this call, so its episode snapshot is taken when this lambda runs.
 */
package com.briribex.movieshows.adapters3;

import com.briribex.movieshows.models.tmdb.Images;
import com.briribex.movieshows.callbacks.ResponseCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class EpisodeBackdropLambda extends Lambda implements Function1 {
    final int $position;
    final EpisodeAdapter this$0;

    EpisodeBackdropLambda(int position, EpisodeAdapter adapter) {
        super(1);
        this.$position = position;
        this.this$0 = adapter;
    }

    public final void enqueueBackdropRequest(ResponseCallback<Images> $this$enqueue) {
        $this$enqueue.setOnSuccess(new EpisodeBackdropCallback(this.$position, this.this$0));
    }

    @Override
    public Object invoke(Object p1) {
        this.enqueueBackdropRequest((ResponseCallback) p1);
        return Unit.INSTANCE;
    }
}
