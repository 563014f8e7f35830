/*
 * Installs an EpisodeStillCallback as the onSuccess handler of the ResponseCallback it is invoked
 * with, passing the position, the adapter and $label. The callback treats $label as the show's
 * TMDB id and hands it to loadMovieImages when no still is found.
 */
package com.briribex.movieshows.adapters3;

import com.briribex.movieshows.models.tmdb.Images;
import com.briribex.movieshows.callbacks.ResponseCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class EpisodeStillLambda extends Lambda implements Function1 {
    final int $position;
    final String $label;
    final EpisodeAdapter this$0;

    EpisodeStillLambda(int position, EpisodeAdapter adapter, String label) {
        super(1);
        this.$position = position;
        this.this$0 = adapter;
        this.$label = label;
    }

    public final void enqueueStillRequest(ResponseCallback<Images> $this$enqueue) {
        $this$enqueue.setOnSuccess(new EpisodeStillCallback(this.$position, this.this$0, this.$label));
    }

    @Override
    public Object invoke(Object p1) {
        this.enqueueStillRequest((ResponseCallback) p1);
        return Unit.INSTANCE;
    }
}
