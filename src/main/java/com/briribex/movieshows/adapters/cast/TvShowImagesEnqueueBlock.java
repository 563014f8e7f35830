/*
 * Configures an enqueue call for a TV show's images by installing a TvShowImagesResponseHandler as
 * its success callback, passing along the row index and CreditsAdapter it was built with.
 */
package com.briribex.movieshows.adapters.cast;

import com.briribex.movieshows.models.tmdb.Images;
import com.briribex.movieshows.callbacks.ResponseCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TvShowImagesEnqueueBlock extends Lambda implements Function1 {
    final int $position;
    final CreditsAdapter this$0;

    TvShowImagesEnqueueBlock(int $position, CreditsAdapter adapter) {
        super(1);
        this.$position = $position;
        this.this$0 = adapter;
    }

    /**
     * invoke casts its argument to ResponseCallback and calls this; a null callback fails the
     * parameter check.
     */
    public final void configureEnqueue(ResponseCallback<Images> $this$enqueue) {
        Intrinsics.checkNotNullParameter($this$enqueue, "$this$enqueue");
        $this$enqueue.setOnSuccess(new TvShowImagesResponseHandler(this.$position, this.this$0));
    }

    @Override
    public Object invoke(Object value) {
        this.configureEnqueue((ResponseCallback) value);
        return Unit.INSTANCE;
    }
}
