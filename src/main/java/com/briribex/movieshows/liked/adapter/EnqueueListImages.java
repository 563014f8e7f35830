/*
 * Wraps a position and its CustomListAdapter into a one-argument function. Applied to a
 * ResponseCallback of Images, it sets the success handler to a ListImageCallback for that same
 * position and adapter.
 */
package com.briribex.movieshows.liked.adapter;

import com.briribex.movieshows.models.tmdb.Images;
import com.briribex.movieshows.callbacks.ResponseCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class EnqueueListImages extends Lambda<Unit> implements Function1<ResponseCallback<Images>, Unit> {
    final int position;
    final CustomListAdapter owner;

    EnqueueListImages(int position, CustomListAdapter owner) {
        super(1);
        this.position = position;
        this.owner = owner;
    }

    @Override
    public Unit invoke(ResponseCallback<Images> callback) {
        enqueueImages(callback);
        return Unit.INSTANCE;
    }

    public final void enqueueImages(ResponseCallback<Images> enqueue) {
        Intrinsics.checkNotNullParameter(enqueue, "$this$enqueue");
        // Only the success handler is assigned; nothing else on the callback is touched.
        enqueue.setOnSuccess(new ListImageCallback(position, owner));
    }
}
