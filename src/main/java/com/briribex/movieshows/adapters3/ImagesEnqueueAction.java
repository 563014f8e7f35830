/*
 * Configures a ResponseCallback for a TMDB images request: when invoked with the callback, it
 * installs an ImagesCallback as the success handler. That handler carries the same row position,
 * adapter, request key and TMDB id.
 */
package com.briribex.movieshows.adapters3;

import com.briribex.movieshows.callbacks.ResponseCallback;
import com.briribex.movieshows.models.tmdb.Images;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ImagesEnqueueAction extends Lambda implements Function1 {
    final int position;
    final ShowListAdapter adapter;
    final String key;
    final String tmdbId;

    ImagesEnqueueAction(int position, ShowListAdapter adapter, String key, String tmdbId) {
        super(1);
        this.position = position;
        this.adapter = adapter;
        this.key = key;
        this.tmdbId = tmdbId;
    }

    public final void enqueueImages(ResponseCallback<Images> callback) {
        callback.setOnSuccess(new ImagesCallback(position, adapter, key, tmdbId));
    }

    @Override
    public Object invoke(Object callback) {
        // Generic Function1 entry point that casts the argument to a ResponseCallback and returns
        // Unit.
        this.enqueueImages((ResponseCallback) callback);
        return Unit.INSTANCE;
    }
}
