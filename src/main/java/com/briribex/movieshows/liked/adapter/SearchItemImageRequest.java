/*
 * Invoked with a ResponseCallback, it installs a SearchItemImageCallback built from the stored
 * position, TraktSearchAdapter and key as onSuccess and returns Unit; it sends no request.
 */
package com.briribex.movieshows.liked.adapter;

import com.briribex.movieshows.models.tmdb.Images;
import com.briribex.movieshows.callbacks.ResponseCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class SearchItemImageRequest implements Function1<ResponseCallback<Images>, Unit> {
    final int position;
    final TraktSearchAdapter searchViewModel;
    /**
     * Carried through to the callback for its retryShowImage call.
     */
    final String key;

    SearchItemImageRequest(int position, TraktSearchAdapter searchViewModel, String key) {
        this.position = position;
        this.searchViewModel = searchViewModel;
        this.key = key;
    }

    @Override
    public Unit invoke(ResponseCallback<Images> callback) {
        callback.setOnSuccess(new SearchItemImageCallback(position, searchViewModel, key));
        return Unit.INSTANCE;
    }
}
