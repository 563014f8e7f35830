/*
 * Wraps a position, its RatedMediaAdapter and a key into a one-argument function. Applying it to a
 * ResponseCallback of Images sets that callback's success handler to a new
 * StillImageResponseHandler built from the same three values.
 */
package com.briribex.movieshows.liked.adapter;

import com.briribex.movieshows.models.tmdb.Images;
import com.briribex.movieshows.callbacks.ResponseCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class EnqueueCustomImage extends Lambda<Unit> implements Function1<ResponseCallback<Images>, Unit> {
    final int position;
    final RatedMediaAdapter owner;
    final String key;

    EnqueueCustomImage(int position, RatedMediaAdapter owner, String key) {
        super(1);

        this.position = position;
        this.owner = owner;
        this.key = key;
    }

    @Override
    public Unit invoke(ResponseCallback<Images> callback) {
        // invoke only forwards to enqueueImage and returns Unit, as Function1 requires.
        enqueueImage(callback);
        return Unit.INSTANCE;
    }

    public final void enqueueImage(ResponseCallback<Images> enqueue) {
        Intrinsics.checkNotNullParameter(enqueue, "$this$enqueue");
        // Only the success handler is assigned; nothing else on the callback is touched.
        enqueue.setOnSuccess(new StillImageResponseHandler(position, owner, key));
    }
}
