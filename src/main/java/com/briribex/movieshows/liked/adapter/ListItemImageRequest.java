/*
 * When invoked with a ResponseCallback, installs a ListItemImageCallback built from the stored
 * position, CustomListAdapter and key as onSuccess, then returns Unit; nothing is sent from here.
 */
package com.briribex.movieshows.liked.adapter;

import com.briribex.movieshows.models.tmdb.Images;
import com.briribex.movieshows.callbacks.ResponseCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class ListItemImageRequest implements Function1<ResponseCallback<Images>, Unit> {
    final int position;
    final CustomListAdapter mediaViewModel;
    /**
     * Passed through unchanged to the callback.
     */
    final String key;

    ListItemImageRequest(int position, CustomListAdapter mediaViewModel, String key) {
        this.position = position;
        this.mediaViewModel = mediaViewModel;
        this.key = key;
    }

    @Override
    public Unit invoke(ResponseCallback<Images> callback) {
        callback.setOnSuccess(new ListItemImageCallback(position, mediaViewModel, key));
        return Unit.INSTANCE;
    }
}
