package com.briribex.movieshows.liked.adapter;

import com.briribex.movieshows.models.tmdb.Images;
import com.briribex.movieshows.callbacks.ResponseCallback;

import kotlin.e0;
import kotlin.l0.c.l;
import kotlin.l0.d.o;
import kotlin.l0.d.p;

/**
 * Registers the image handler for one custom-list position; position and adapter pass into
 * ListImageCallback unchanged.
 */
final class EnqueueListImages extends p implements l<ResponseCallback<Images>, e0> {
    final int position;
    final CustomListAdapter owner;

    EnqueueListImages(int position, CustomListAdapter owner) {
        super(1);
        this.position = position;
        this.owner = owner;
    }

    @Override
    public e0 o(ResponseCallback<Images> callback) {
        enqueueImages(callback);
        return e0.a;
    }

    public final void enqueueImages(ResponseCallback<Images> enqueue) {
        o.e(enqueue, "$this$enqueue");
        enqueue.setOnSuccess(new ListImageCallback(position, owner));
    }
}
