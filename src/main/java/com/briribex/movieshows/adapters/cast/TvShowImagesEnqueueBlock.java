package com.briribex.movieshows.adapters.cast;

import com.briribex.movieshows.models.tmdb.Images;
import com.briribex.movieshows.callbacks.ResponseCallback;

import kotlin.e0;
import kotlin.l0.c.l;
import kotlin.l0.d.o;
import kotlin.l0.d.p;

/**
 * Installs a TvShowImagesResponseHandler for the same position and CreditsAdapter as the success
 * handler of the enqueue callback.
 */
final class TvShowImagesEnqueueBlock extends p implements l {
    final int $position;
    final CreditsAdapter this$0;

    TvShowImagesEnqueueBlock(int $position, CreditsAdapter adapter) {
        super(1);
        this.$position = $position;
        this.this$0 = adapter;
    }

    public final void configureEnqueue(ResponseCallback<Images> $this$enqueue) {
        o.e($this$enqueue, "$this$enqueue");
        $this$enqueue.setOnSuccess(new TvShowImagesResponseHandler(this.$position, this.this$0));
    }

    @Override
    public Object o(Object value) {
        this.configureEnqueue((ResponseCallback) value);
        return e0.a;
    }
}
