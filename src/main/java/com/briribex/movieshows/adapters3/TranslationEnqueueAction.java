/*
 * Configures a ResponseCallback for a Trakt translations request: when invoked with the callback,
 * it installs a TranslationCallback as the success handler. That handler carries the same row
 * position, adapter, request key and Trakt id, so the response can be matched to its row later.
 */
package com.briribex.movieshows.adapters3;

import com.briribex.movieshows.callbacks.ResponseCallback;
import com.briribex.movieshows.models.trakt.traktMedia.TraktTranslation;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class TranslationEnqueueAction extends Lambda implements Function1 {
    final int position;
    final ShowListAdapter adapter;
    final String key;
    final Integer traktId;

    TranslationEnqueueAction(int position, ShowListAdapter adapter, String key, Integer traktId) {
        super(1);
        this.position = position;
        this.adapter = adapter;
        this.key = key;
        this.traktId = traktId;
    }

    public final void enqueueTranslations(ResponseCallback<List<TraktTranslation>> callback) {
        callback.setOnSuccess(new TranslationCallback(position, adapter, key, traktId));
    }

    @Override
    public Object invoke(Object callback) {
        // Generic Function1 entry point that casts the argument to a ResponseCallback and returns
        // Unit.
        this.enqueueTranslations((ResponseCallback) callback);
        return Unit.INSTANCE;
    }
}
