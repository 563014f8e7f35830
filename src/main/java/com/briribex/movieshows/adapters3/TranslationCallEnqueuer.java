/*
 * Configures the ResponseCallback of a translation request sent by
 * ShowGridAdapter.loadTranslations: invoke casts its argument, and enqueueTranslations sets
 * onSuccess to a TranslationResponseHandler holding the same row position, adapter, translation
 * key and Trakt id.
 */
package com.briribex.movieshows.adapters3;

import com.briribex.movieshows.models.trakt.traktMedia.TraktTranslation;
import com.briribex.movieshows.callbacks.ResponseCallback;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class TranslationCallEnqueuer extends Lambda implements Function1 {
    private final Integer traktId;
    private final int position;
    private final ShowGridAdapter adapter;
    private final String key;

    TranslationCallEnqueuer(int position, ShowGridAdapter adapter, String key, Integer traktId) {
        super(1);
        this.position = position;
        this.adapter = adapter;
        this.key = key;
        this.traktId = traktId;
    }

    public final void enqueueTranslations(@NotNull final ResponseCallback<List<TraktTranslation>> it) {
        // The handler compares the key captured here with the adapter's current one to decide
        // whether to store the title.
        it.setOnSuccess(new TranslationResponseHandler(this.position, this.adapter, this.key, this.traktId));
    }

    @Override
    public Object invoke(Object arg) {
        this.enqueueTranslations((ResponseCallback)arg);
        return Unit.INSTANCE;
    }
}
