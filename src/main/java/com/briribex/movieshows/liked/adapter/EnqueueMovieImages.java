/*
 * Wraps a position and its MoviePagingAdapter into a one-argument function. Applied to a
 * ResponseCallback of Images, it sets the success handler to a MovieImageResponseHandler for that
 * row.
 */
package com.briribex.movieshows.liked.adapter;

import com.briribex.movieshows.models.tmdb.Images;
import com.briribex.movieshows.callbacks.ResponseCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class EnqueueMovieImages extends Lambda<Unit> implements Function1<ResponseCallback<Images>, Unit> {
    final int position;
    final MoviePagingAdapter owner;

    EnqueueMovieImages(int position, MoviePagingAdapter adapter) {
        super(1);
        this.position = position;
        this.owner = adapter;
    }

    @Override
    public Unit invoke(ResponseCallback<Images> callback) {
        enqueueImages(callback);
        return Unit.INSTANCE;
    }

    public final void enqueueImages(ResponseCallback<Images> enqueue) {
        Intrinsics.checkNotNullParameter(enqueue, "$this$enqueue");
        // The position is captured at construction, so the later response updates that index of
        // the adapter's paged list.
        enqueue.setOnSuccess(new MovieImageResponseHandler(position, owner));
    }
}
