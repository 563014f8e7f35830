/*
 * A one-argument function object, with arity 1 passed to Lambda. When invoked with an images
 * ResponseCallback, it installs an ImageCallback holding the row index and the search adapter as
 * the success handler; invoke only delegates and returns Unit.
 */
package com.briribex.movieshows.liked.adapter;

import com.briribex.movieshows.models.tmdb.Images;
import com.briribex.movieshows.callbacks.ResponseCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ImagesEnqueueCallback extends Lambda<Unit> implements Function1<ResponseCallback<Images>, Unit> {
    final int index;
    final TraktSearchAdapter adapter;

    ImagesEnqueueCallback(int index, TraktSearchAdapter traktSearchAdapter) {
        super(1);
        this.index = index;
        this.adapter = traktSearchAdapter;
    }

    public final void enqueueImages(ResponseCallback<Images> responseCallback) {
        responseCallback.setOnSuccess(new ImageCallback(this.index, this.adapter));
    }

    @Override
    public Unit invoke(ResponseCallback<Images> responseCallback) {
        enqueueImages(responseCallback);
        return Unit.INSTANCE;
    }
}
