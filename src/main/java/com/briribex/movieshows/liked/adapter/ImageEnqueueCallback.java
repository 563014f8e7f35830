/*
 * Kotlin function object that receives the ResponseCallback of a PeopleImagesResult request and
 * sets its success handler to a SearchImageCallback for the same row position and
 * TraktSearchAdapter; invoke casts its argument, delegates to onEnqueue and returns Unit.
 */
package com.briribex.movieshows.liked.adapter;

import com.briribex.movieshows.models.tmdb.people.PeopleImagesResult;
import com.briribex.movieshows.callbacks.ResponseCallback;

final class ImageEnqueueCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final int position;
    final TraktSearchAdapter adapter;

    ImageEnqueueCallback(int position, TraktSearchAdapter adapter) {
        super(1);
        this.position = position;
        this.adapter = adapter;
    }

    public final void onEnqueue(ResponseCallback<PeopleImagesResult> callback) {
        callback.setOnSuccess(new SearchImageCallback(this.position, this.adapter));
    }

    @Override
    public Object invoke(Object callback) {
        this.onEnqueue((ResponseCallback) callback);
        return kotlin.Unit.INSTANCE;
    }
}
