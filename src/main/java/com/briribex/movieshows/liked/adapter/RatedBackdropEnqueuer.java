package com.briribex.movieshows.liked.adapter;

import com.briribex.movieshows.callbacks.ResponseCallback;
import com.briribex.movieshows.models.tmdb.Images;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Registers ImageResponseHandler for one rated season row. The show id goes along, so a season
 * without images falls back to the show's images.
 */
final class RatedBackdropEnqueuer extends Lambda<Unit> implements Function1<ResponseCallback<Images>, Unit> {
    final int position;
    final RatedMediaAdapter owner;
    final String showId;

    RatedBackdropEnqueuer(int position, RatedMediaAdapter owner, String showId) {
        super(1);
        this.position = position;
        this.owner = owner;
        this.showId = showId;
    }

    @Override
    public Unit invoke(ResponseCallback<Images> callback) {
        callback.setOnSuccess(new ImageResponseHandler(position, owner, showId));
        return Unit.INSTANCE;
    }
}
