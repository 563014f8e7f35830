/*
 * Configures the ResponseCallback of an image request sent by ShowGridAdapter.loadImages: invoke
 * casts its argument, and enqueueImages sets onSuccess to an ImagesResponseHandler holding the
 * same row position, adapter, image key and TMDB id.
 */
package com.briribex.movieshows.adapters3;

import com.briribex.movieshows.models.tmdb.Images;
import com.briribex.movieshows.callbacks.ResponseCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class ImagesCallEnqueuer extends Lambda implements Function1 {
    private final String key;
    private final String tmdbId;
    private final int position;
    private final ShowGridAdapter adapter;

    ImagesCallEnqueuer(int position, ShowGridAdapter adapter, String key, String tmdbId) {
        super(1);
        this.position = position;
        this.adapter = adapter;
        this.key = key;
        this.tmdbId = tmdbId;
    }

    public final void enqueueImages(@NotNull final ResponseCallback<Images> it) {
        // Passing the captured key lets the handler spot responses made stale by a later key
        // change.
        it.setOnSuccess(new ImagesResponseHandler(this.position, this.adapter, this.key, this.tmdbId));
    }

    @Override
    public Object invoke(Object arg) {
        this.enqueueImages((ResponseCallback)arg);
        return Unit.INSTANCE;
    }
}
