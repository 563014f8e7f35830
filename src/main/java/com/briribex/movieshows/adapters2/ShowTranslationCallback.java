/*
 * Applies a Trakt translations response to one show in a ShowsAdapter. If the key still matches
 * the adapter's translation language and the position is valid, a non-null first title replaces
 * the show's title. The show is then marked fetched and its row redrawn.
 */
package com.briribex.movieshows.adapters2;

import com.briribex.movieshows.base.TraktItem;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedTVShow;
import com.briribex.movieshows.models.trakt.traktMedia.TraktTranslation;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;

import java.util.List;

import retrofit2.Response;

final class ShowTranslationCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    ShowTranslationCallback(String key, ShowsAdapter adapter, int position) {
        super(1);
        this.key = key;
        this.adapter = adapter;
        this.position = position;
    }

    public final void onTranslationLoaded(Response<List<TraktTranslation>> it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        // Ignore responses that belong to an outdated key
        if(!kotlin.jvm.internal.Intrinsics.areEqual(this.key, this.adapter.getTranslationLang())) {
            return;
        }
        // A failed response or an out-of-range position leaves the show unmarked and the row
        // unchanged.
        if(it.isSuccessful() && ViewExtensionsKt.isValidIndex(this.position, ShowsAdapter.getShows(this.adapter))) {
            // An empty list skips the title change but still marks the show fetched; for example,
            // a show without a translation in that language keeps its title.
            if(ViewExtensionsKt.isValidIndex(0, it.body())) {
                List<TraktTranslation> translations = it.body();
                TraktTranslation translation = null;
                if (translations != null) {
                    translation = translations.get(0);
                }

                String title;
                if (translation != null) {
                    title = translation.getTitle();
                } else {
                    title = null;
                }

                if (title != null) {
                    TraktItem show = (TraktExtendedTVShow) ShowsAdapter.getShows(this.adapter).get(this.position);
                    String shortTitle = null;
                    List<TraktTranslation> translations1 = it.body();

                    if (translations1 != null) {
                        TraktTranslation firstTranslation = translations1.get(0);
                        if (firstTranslation != null) {
                            shortTitle = firstTranslation.getTitle();
                        }
                    }

                    // The body is read a second time, and this asserts the title is still non-null
                    // before it is set.
                    kotlin.jvm.internal.Intrinsics.checkNotNull(shortTitle);
                    show.setTitle(shortTitle);
                }
            }

            ((TraktExtendedTVShow) ShowsAdapter.getShows(this.adapter).get(this.position)).setTranslationFetched(true);
            this.adapter.notifyItemChanged(this.position);
        }

    }

    /**
     * Function1 entry point: casts the argument to a Response, handles it and returns Unit.
     */
    @Override
    public Object invoke(Object response) {
        this.onTranslationLoaded((Response)response);
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Captured at request time; key is compared with the adapter's current translation language.
     */
    final String key;
    final ShowsAdapter adapter;
    final int position;
}
