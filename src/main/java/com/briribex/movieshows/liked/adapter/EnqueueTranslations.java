/*
 * Wraps a position and its CustomListAdapter into a one-argument function. Applied to a
 * ResponseCallback for a list of TraktTranslation, it sets the success handler to a
 * TranslationResponseHandler for that row.
 */
package com.briribex.movieshows.liked.adapter;

import com.briribex.movieshows.models.trakt.traktMedia.TraktTranslation;
import com.briribex.movieshows.callbacks.ResponseCallback;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class EnqueueTranslations extends Lambda<Unit> implements Function1<ResponseCallback<List<TraktTranslation>>, Unit> {
    final int position;
    final CustomListAdapter owner;

    EnqueueTranslations(int position, CustomListAdapter owner) {
        super(1);

        this.position = position;
        this.owner = owner;
    }

    @Override
    public Unit invoke(ResponseCallback<List<TraktTranslation>> callback) {
        enqueueTranslations(callback);
        return Unit.INSTANCE;
    }

    public final void enqueueTranslations(ResponseCallback<List<TraktTranslation>> enqueue) {
        Intrinsics.checkNotNullParameter(enqueue, "$this$enqueue");
        // The handler captures the position now, so the row it updates is fixed at enqueue time
        // even if the list changes before the response arrives.
        enqueue.setOnSuccess(new TranslationResponseHandler(position, owner));
    }
}
