/*
 * Processes a successful translations response for a ShowGridAdapter row, using the position, key
 * and Trakt id captured when the request was sent. Responses that fail, or whose position is no
 * longer a valid index for getCurrentList, are dropped. A key that no longer matches the adapter's
 * skips storing but still refreshes the row. A matching key stores the first title, or the
 * empty-string marker, in the cache's getTitlesById map before notifyItemChanged.
 */
package com.briribex.movieshows.adapters3;

import com.briribex.movieshows.base.ListDataSource;
import com.briribex.movieshows.models.trakt.traktMedia.TraktTranslation;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;

import java.util.List;
import java.util.Map;

import retrofit2.Response;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class TranslationResponseHandler extends Lambda implements Function1 {
    private final Integer traktId;
    private final int position;
    private final ShowGridAdapter adapter;
    private final String key;

    TranslationResponseHandler(int position, ShowGridAdapter adapter, String key, Integer traktId) {
        super(1);
        this.position = position;
        this.adapter = adapter;
        this.key = key;
        this.traktId = traktId;
    }

    // Caches the translated title, or an empty one when none is available, then refreshes the row
    public final void handleTranslations(@NotNull final Response<List<TraktTranslation>> it) {
        // Returning here skips notifyItemChanged as well, and since nothing is stored, the show is
        // requested again when its row is next bound.
        if (!it.isSuccessful() || !ViewExtensionsKt.isValidIndex(this.position, this.adapter.getCurrentList())) {
            return;
        }


        List<TraktTranslation> list;
        if (Intrinsics.areEqual(this.key, this.adapter.getTranslationKey())) {
            // Storing a title, or finding no cache, breaks out of this block and skips the
            // empty-title fallback at its end.
            store:
            {
                if (ViewExtensionsKt.isValidIndex(0, (List)it.body())) {
                    list = (List<TraktTranslation>)it.body();
                    String title;
                    if(list != null){
                        list = (List<TraktTranslation>)it.body();
                        if(list != null && list.get(0) != null){
                            title = ((TraktTranslation) list.get(0)).getTitle();
                        }else{
                            title = null;
                        }
                    }else{
                        title = null;
                    }

                    if (title != null) {
                        ListDataSource cache = ShowGridAdapter.getCache(adapter);
                        if (cache == null) {
                            break store;
                        }
                        Map<Integer, String> titles = cache.getTitlesById();
                        if(titles != null){
                            list = (List<TraktTranslation>)it.body();
                            // The body is read again here; for the same response this yields the
                            // non-null title found above.
                            titles.put(this.traktId, list != null && list.get(0) != null ? ((TraktTranslation) list.get(0)).getTitle() : null);
                        }
                        break store;
                    }
                }
                // Reached when the body has no first entry or its title is null; the stored ""
                // keeps the adapter from requesting this show again.
                ListDataSource cache = ShowGridAdapter.getCache(adapter);
                if (cache != null) {
                    Map<Integer, String> titles = cache.getTitlesById();
                    if(titles != null){
                        titles.put(this.traktId, "");
                    }
                }
            }

        }

        this.adapter.notifyItemChanged(this.position);
    }

    @Override
    public Object invoke(Object arg) {
        this.handleTranslations((Response)arg);
        return Unit.INSTANCE;
    }
}
