package com.briribex.movieshows.liked.adapter;

import com.briribex.movieshows.models.trakt.traktMedia.TraktTranslation;
import com.briribex.movieshows.callbacks.ResponseCallback;

import java.util.List;

import kotlin.e0;
import kotlin.l0.c.l;
import kotlin.l0.d.o;
import kotlin.l0.d.p;

/**
 * Registers TranslationResponseHandler for one custom-list position; the handler re-checks that
 * position when the response arrives.
 */
final class EnqueueTranslations extends p implements l<ResponseCallback<List<TraktTranslation>>, e0> {
    final int position;
    final CustomListAdapter owner;

    EnqueueTranslations(int position, CustomListAdapter owner) {
        super(1);

        this.position = position;
        this.owner = owner;
    }

    @Override
    public e0 o(ResponseCallback<List<TraktTranslation>> callback) {
        enqueueTranslations(callback);
        return e0.a;
    }

    public final void enqueueTranslations(ResponseCallback<List<TraktTranslation>> enqueue) {
        o.e(enqueue, "$this$enqueue");
        enqueue.setOnSuccess(new TranslationResponseHandler(position, owner));
    }
}
