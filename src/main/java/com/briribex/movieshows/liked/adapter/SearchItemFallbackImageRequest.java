/*
 * Invoked with a ResponseCallback, it sets a new SearchItemFallbackImageCallback for the stored
 * position and TraktSearchAdapter as onSuccess and returns Unit; it starts no request.
 */
package com.briribex.movieshows.liked.adapter;

import com.briribex.movieshows.models.tmdb.Images;
import com.briribex.movieshows.callbacks.ResponseCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class SearchItemFallbackImageRequest implements Function1<ResponseCallback<Images>, Unit> {
    /**
     * Both fields are copied into each callback it creates.
     */
    final int position;
    final TraktSearchAdapter searchViewModel;

    SearchItemFallbackImageRequest(int position, TraktSearchAdapter searchViewModel) {
        this.position = position;
        this.searchViewModel = searchViewModel;
    }

    @Override
    public Unit invoke(ResponseCallback<Images> callback) {
        callback.setOnSuccess(new SearchItemFallbackImageCallback(position, searchViewModel));
        return Unit.INSTANCE;
    }
}
