/*
 * Handles a list of Trakt translations for one row of HistoryAdapter. If the first translation has
 * a title, that title replaces the title of the row's movie or show. The row is then flagged as
 * translation-fetched and notified with the ExtendedInfoLevel.Image payload. All of this happens
 * only when the response is successful and the position is a valid index of the adapter's current
 * paged list; otherwise nothing is written and the flag stays unset. The item is looked up again
 * by position each time it is needed, and no snapshot guards against a list that changed while the
 * request was in flight.
 */
package com.briribex.movieshows.liked.adapter;

import com.briribex.movieshows.base.TraktItem;
import com.briribex.movieshows.base.TraktListItem;
import com.briribex.movieshows.lists.ExtendedInfoLevel;
import com.briribex.movieshows.models.trakt.traktMedia.TraktHistoryItem;
import com.briribex.movieshows.models.trakt.traktMedia.TraktTranslation;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;

import java.util.List;

import androidx.paging.PagedList;

import retrofit2.Response;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TranslationCallback2 extends Lambda implements Function1 {
    final int $position;
    final HistoryAdapter this$0;

    TranslationCallback2(int position, HistoryAdapter adapter) {
        super(1);
        this.$position = position;
        this.this$0 = adapter;
    }

    public final void onTranslationsLoaded(Response<List<TraktTranslation>> it) {
        // Any unsuccessful response, whatever its code, writes nothing and notifies nothing.
        if (it.isSuccessful() && ViewExtensionsKt.isValidIndex(this.$position, this.this$0.getCurrentList())) {
            // The first translation is read only if index 0 passes the same check used for the
            // position; when it fails, no title changes but the flag below is still set.
            if (ViewExtensionsKt.isValidIndex(0, it.body())) {
                List<TraktTranslation> translations = it.body();
                TraktTranslation translation;
                String title;
                if (translations != null && (translation = translations.get(0)) != null) {
                    title = translation.getTitle();
                } else {
                    title = null;
                }
                // A null translated title keeps the media's existing title; for example, a first
                // translation whose title is null changes nothing.
                if (title != null) {
                    PagedList<TraktHistoryItem> items = this.this$0.getCurrentList();
                    TraktHistoryItem historyItem;
                    boolean mayBeMovie = items != null
                            && (historyItem = items.get(this.$position)) != null
                            && historyItem.getContentType() == 5612;
                    TraktItem media;
                    // Only items of content type 5612 may hold a movie; all others are treated as shows
                    if (mayBeMovie) {
                        PagedList<TraktHistoryItem> typeItems = this.this$0.getCurrentList();
                        TraktListItem typeItem;
                        String type;
                        // The type is read again from the same position; anything but the exact
                        // string "movie", including null, falls through to getShow.
                        if (typeItems != null && (typeItem = typeItems.get(this.$position)) != null) {
                            type = typeItem.getType();
                        } else {
                            type = null;
                        }
                        if (Intrinsics.areEqual(type, "movie")) {
                            PagedList<TraktHistoryItem> movieItems = this.this$0.getCurrentList();
                            TraktListItem movieItem;
                            if (movieItems != null && (movieItem = movieItems.get(this.$position)) != null) {
                                media = movieItem.getMovie();
                            } else {
                                media = null;
                            }
                        } else {
                            PagedList<TraktHistoryItem> showItems = this.this$0.getCurrentList();
                            TraktListItem showItem;
                            if (showItems != null && (showItem = showItems.get(this.$position)) != null) {
                                media = showItem.getShow();
                            } else {
                                media = null;
                            }
                        }
                    } else {
                        PagedList<TraktHistoryItem> showItems = this.this$0.getCurrentList();
                        TraktListItem showItem;
                        if (showItems != null && (showItem = showItems.get(this.$position)) != null) {
                            media = showItem.getShow();
                        } else {
                            media = null;
                        }
                    }
                    // If there is no movie or show object at the position, there is nothing to
                    // retitle.
                    if (media != null) {
                        List<TraktTranslation> titleTranslations = it.body();
                        TraktTranslation titleTranslation;
                        String translatedTitle;
                        if (titleTranslations != null && (titleTranslation = titleTranslations.get(0)) != null) {
                            translatedTitle = titleTranslation.getTitle();
                        } else {
                            translatedTitle = null;
                        }
                        // The first title was already checked as non-null above, so this check
                        // holds as long as it.body() returns the same list.
                        Intrinsics.checkNotNull(translatedTitle);
                        media.setTitle(translatedTitle);
                    }
                }
            }

            PagedList<TraktHistoryItem> fetchedItems = this.this$0.getCurrentList();
            TraktHistoryItem fetchedItem = null;
            if (fetchedItems != null) {
                fetchedItem = fetchedItems.get(this.$position);
            }
            if (fetchedItem != null) {
                // Set whenever the response succeeded for a valid position, whether or not a title
                // was applied; for example, an empty translation list still marks the item as
                // fetched.
                fetchedItem.setTranslationFetched(true);
            }

            // The row is rebound with ExtendedInfoLevel.Image in onBindViewHolder's payload list,
            // the same payload ImageCallback uses.
            this.this$0.notifyItemChanged(this.$position, ExtendedInfoLevel.Image);
        }
    }

    @Override
    public Object invoke(Object p1) {
        // Casts the raw argument to Response, runs the handler, and returns Unit for the Function1
        // contract.
        this.onTranslationsLoaded((Response) p1);
        return Unit.INSTANCE;
    }
}
