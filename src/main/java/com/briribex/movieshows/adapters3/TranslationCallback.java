/*
 * Handles a successful Trakt translations response for one ShowListAdapter row. When the response
 * succeeded, the row still exists and the adapter's translation key still equals the key captured
 * at request time, it takes the title of the first translation. It stores that title in the data
 * source's titlesById map under traktId. The row is then refreshed whether or not the key matched.
 * TranslationEnqueueAction creates it.
 */
package com.briribex.movieshows.adapters3;

import com.briribex.movieshows.base.ListDataSource;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;
import com.briribex.movieshows.models.trakt.traktMedia.TraktTranslation;

import java.util.List;
import java.util.Map;

import retrofit2.Response;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TranslationCallback extends Lambda implements Function1 {
    final int position;
    final ShowListAdapter adapter;
    final String key;
    final Integer traktId;

    TranslationCallback(int position, ShowListAdapter adapter, String key, Integer traktId) {
        super(1);
        this.position = position;
        this.adapter = adapter;
        this.key = key;
        this.traktId = traktId;
    }

    public final void invoke(Response<List<TraktTranslation>> response) {
        // A failed response, or a position no longer in the current list, leaves both the map and
        // the row untouched.
        if (response.isSuccessful() && ViewExtensionsKt.isValidIndex(this.position, adapter.getCurrentList())) {
            if (Intrinsics.areEqual(this.key, adapter == null ? null : adapter.getTranslationKey())) {
                String title = null;
                // The first translation is read only when index 0 is valid for the body, so an
                // empty list leaves title null.
                if (ViewExtensionsKt.isValidIndex(0, response.body())) {
                    List<TraktTranslation> translations = response.body();
                    TraktTranslation translation;
                    if (translations != null && (translation = translations.get(0)) != null) {
                        title = translation.getTitle();
                    }
                }

                // Without a translated title an empty one is stored.
                ListDataSource dataSource = ShowListAdapter.getCache(adapter);
                if (dataSource != null) {
                    Map titlesById = dataSource.getTitlesById();
                    if (titlesById != null) {
                        // Storing an empty string still records that the lookup finished, for
                        // example an empty list stores "" under the id; traktId itself may be
                        // null.
                        titlesById.put(this.traktId, title != null ? title : "");
                    }
                }
            }

            // Runs for every successful response at a valid position, including when the key no
            // longer matched.
            adapter.notifyItemChanged(this.position);
        }
    }

    @Override
    public Object invoke(Object response) {
        this.invoke((Response) response);
        return Unit.INSTANCE;
    }
}
