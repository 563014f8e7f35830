/*
 * When invoked with a ResponseCallback, sets a new ListItemFallbackImageCallback for the stored
 * position and CustomListAdapter as its onSuccess handler and returns Unit; it performs no request
 * itself.
 */
package com.briribex.movieshows.liked.adapter;

import com.briribex.movieshows.models.tmdb.Images;
import com.briribex.movieshows.callbacks.ResponseCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class ListItemFallbackImageRequest implements Function1<ResponseCallback<Images>, Unit> {
    /**
     * Copied into each callback it creates.
     */
    final int position;
    final CustomListAdapter mediaViewModel;

    ListItemFallbackImageRequest(int position, CustomListAdapter mediaViewModel) {
        this.position = position;
        this.mediaViewModel = mediaViewModel;
    }

    @Override
    public Unit invoke(ResponseCallback<Images> callback) {
        callback.setOnSuccess(new ListItemFallbackImageCallback(position, mediaViewModel));
        return Unit.INSTANCE;
    }
}
