package com.briribex.movieshows.liked.adapter;

import com.briribex.movieshows.models.tmdb.Images;
import com.briribex.movieshows.callbacks.ResponseCallback;

import kotlin.e0;
import kotlin.l0.c.l;
import kotlin.l0.d.o;
import kotlin.l0.d.p;

/**
 * Registers MovieImageResponseHandler for one movie position; the handler re-checks that position
 * against the adapter's items.
 */
final class EnqueueMovieImages extends p implements l<ResponseCallback<Images>, e0> {
    final int position;
    final MoviePagingAdapter owner;

    EnqueueMovieImages(int position, MoviePagingAdapter adapter) {
        super(1);
        this.position = position;
        this.owner = adapter;
    }

    @Override
    public e0 o(ResponseCallback<Images> callback) {
        enqueueImages(callback);
        return e0.a;
    }

    public final void enqueueImages(ResponseCallback<Images> enqueue) {
        o.e(enqueue, "$this$enqueue");
        enqueue.setOnSuccess(new MovieImageResponseHandler(position, owner));
    }
}
