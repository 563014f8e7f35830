/*
 * Acts as a one-argument function over a ResponseCallback for translation lists. Invoking it sets
 * a TranslationCallback2, built from the stored index and HistoryAdapter, as the success handler.
 * invoke just forwards the call and returns Unit.
 */
package com.briribex.movieshows.liked.adapter;

import com.briribex.movieshows.models.trakt.traktMedia.TraktTranslation;
import com.briribex.movieshows.callbacks.ResponseCallback;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class TranslationsEnqueueCallback extends Lambda<Unit> implements Function1<ResponseCallback<List<TraktTranslation>>, Unit> {
    final int index;
    final HistoryAdapter adapter;

    TranslationsEnqueueCallback(int index, HistoryAdapter historyAdapter) {
        // super(1) declares that the function takes one argument.
        super(1);
        this.index = index;
        this.adapter = historyAdapter;
    }

    public final void enqueueTranslations(ResponseCallback<List<TraktTranslation>> responseCallback) {
        responseCallback.setOnSuccess(new TranslationCallback2(this.index, this.adapter));
    }

    @Override
    public Unit invoke(ResponseCallback<List<TraktTranslation>> responseCallback) {
        enqueueTranslations(responseCallback);
        return Unit.INSTANCE;
    }
}
