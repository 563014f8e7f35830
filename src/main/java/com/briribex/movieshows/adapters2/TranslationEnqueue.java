/*
 * Built by MovieCollectionAdapter for one translation request; invoke sets onTranslationLoaded as
 * the success hook of the ResponseCallback that enqueue passes. A stale key, an unsuccessful
 * response or a position outside the list returns before anything changes.
 */
package com.briribex.movieshows.adapters2;

import com.briribex.movieshows.callbacks.ResponseCallback;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;
import com.briribex.movieshows.models.trakt.traktMedia.TraktCollectionMovieExtended;
import com.briribex.movieshows.models.trakt.traktMedia.TraktTranslation;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import retrofit2.Response;

/**
 * Success handler of a MovieCollectionAdapter translation request: the movie twin of
 * TranslationHandler. The first translated title replaces the movie's title and the row is marked
 * fetched, unless the translation key changed.
 */
final class TranslationEnqueue extends Lambda implements Function1 {
    final String key;
    final MovieCollectionAdapter adapter;
    final int position;

    TranslationEnqueue(String key, MovieCollectionAdapter adapter, int position) {
        super(1);
        this.key = key;
        this.adapter = adapter;
        this.position = position;
    }

    public final void onTranslationLoaded(Response<List<TraktTranslation>> it) {
        List<TraktCollectionMovieExtended> items = MovieCollectionAdapter.getItems(this.adapter);
        // Any of these exits leaves the row unfetched and unchanged.
        if (!java.util.Objects.equals(this.key, this.adapter.getTranslationKey()) || !it.isSuccessful() || !ViewExtensionsKt.isValidIndex(this.position, items)) {
            return;
        }
        List<TraktTranslation> translations = it.body();
        TraktCollectionMovieExtended item = items.get(this.position);
        // Only the first translation is used, and only when it has a title and the row holds a
        // movie; otherwise the old title stays.
        if (ViewExtensionsKt.isValidIndex(0, translations) && translations.get(0).getTitle() != null && item.getMovie() != null) {
            item.getMovie().setTitle(translations.get(0).getTitle());
        }
        // Set even when no title was applied, so an answer without translations still counts as
        // fetched.
        item.setTranslationFetched(true);
        // No payload, so the row goes through a full rebind.
        this.adapter.notifyItemChanged(this.position);
    }

    @Override
    public Object invoke(Object callback) {
        ((ResponseCallback<List<TraktTranslation>>) callback).setOnSuccess(response -> {
            this.onTranslationLoaded(response);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
