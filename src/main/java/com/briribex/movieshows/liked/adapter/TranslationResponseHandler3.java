/*
 * Applies a Trakt translation response to one show in a ShowPagedListAdapter. On a successful
 * response for a position still in the current list, the first translation's title, when present,
 * replaces the show's title. The show is then marked as translation-fetched and its row is redrawn
 * in full. A failed response changes nothing, so the show stays unmarked and the adapter requests
 * it again on its next bind.
 */
package com.briribex.movieshows.liked.adapter;

import com.briribex.movieshows.base.TraktItem;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedTVShow;
import com.briribex.movieshows.models.trakt.traktMedia.TraktTranslation;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TranslationResponseHandler3 extends Lambda implements Function1 {
    final int index;
    final ShowPagedListAdapter adapter;

    TranslationResponseHandler3(int index, ShowPagedListAdapter adapter) {
        super(1);
        this.index = index;
        this.adapter = adapter;
    }

    public final void onResponse(retrofit2.Response<List<TraktTranslation>> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        if (it.isSuccessful() && ViewExtensionsKt.isValidIndex(this.index, this.adapter.getCurrentList())) {
            TraktItem fetchedShow = null;
            // Guards get(0). An empty or null list skips the title update but still marks the item
            // fetched below.
            if (ViewExtensionsKt.isValidIndex(0, it.body())) {
                List<TraktTranslation> translations = it.body();
                TraktTranslation translation;
                String title;
                if (translations != null && (translation = translations.get(0)) != null) {
                    title = translation.getTitle();
                } else {
                    title = null;
                }

                if (title != null) {
                    androidx.paging.PagedList<TraktExtendedTVShow> currentList = this.adapter.getCurrentList();
                    TraktItem show;
                    if (currentList == null) {
                        show = null;
                    } else {
                        // Null for an unloaded placeholder, in which case the title is dropped.
                        show = currentList.get(this.index);
                    }

                    if (show != null) {
                        translations = it.body();
                        String translatedTitle;
                        if (translations != null && (translation = translations.get(0)) != null) {
                            translatedTitle = translation.getTitle();
                        } else {
                            translatedTitle = null;
                        }
                        // This check cannot fail: the same first translation's title was just
                        // found non-null.
                        Intrinsics.checkNotNull(translatedTitle);
                        show.setTitle(translatedTitle);
                    }
                }
            }

            androidx.paging.PagedList<TraktExtendedTVShow> currentList = this.adapter.getCurrentList();
            if (currentList != null) {
                fetchedShow = currentList.get(this.index);
            }

            // Marking happens even without a usable title, so a show that has no translation is
            // not requested again.
            if (fetchedShow != null) {
                fetchedShow.setTranslationFetched(true);
            }

            // No payload is passed, so the adapter's full bind runs and shows the new title.
            this.adapter.notifyItemChanged(this.index);
        }

    }

    @Override
    public Object invoke(Object response) {
        this.onResponse((retrofit2.Response) response);
        return Unit.INSTANCE;
    }

}
