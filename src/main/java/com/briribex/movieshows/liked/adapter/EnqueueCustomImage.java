package com.briribex.movieshows.liked.adapter;

import com.briribex.movieshows.models.tmdb.Images;
import com.briribex.movieshows.callbacks.ResponseCallback;

import kotlin.e0;
import kotlin.l0.c.l;
import kotlin.l0.d.o;
import kotlin.l0.d.p;

/**
 * Like the other enqueue wrappers, but it also passes key through to StillImageResponseHandler for
 * a rated-media position.
 */
final class EnqueueCustomImage extends p implements l<ResponseCallback<Images>, e0> {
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
    public e0 o(ResponseCallback<Images> callback) {
        enqueueImage(callback);
        return e0.a;
    }

    public final void enqueueImage(ResponseCallback<Images> enqueue) {
        o.e(enqueue, "$this$enqueue");
        enqueue.setOnSuccess(new StillImageResponseHandler(position, owner, key));
    }
}
