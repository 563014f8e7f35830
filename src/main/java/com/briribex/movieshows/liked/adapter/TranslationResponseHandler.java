/*
 * Handles a translations response for one row of a CustomListAdapter, acting only when the
 * response is successful and the row index is valid. The first translation's title, if non-null,
 * replaces the title of the row's movie when its type is "movie" and otherwise its show. The row
 * is then marked translation-fetched, and owner.onExtendedInfoLoaded is called with
 * ExtendedInfoLevel.Image. Any other response, including HTTP 429, changes nothing and sends no
 * notification.
 */
package com.briribex.movieshows.liked.adapter;

import com.briribex.movieshows.base.TraktItem;
import com.briribex.movieshows.lists.ExtendedInfoLevel;
import com.briribex.movieshows.models.trakt.traktMedia.TraktCustomListItemExtended;
import com.briribex.movieshows.models.trakt.traktMedia.TraktTranslation;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;

import java.util.List;

import retrofit2.Response;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TranslationResponseHandler extends Lambda<Unit> implements Function1<Response<List<TraktTranslation>>, Unit> {
    final int position;
    final CustomListAdapter owner;

    TranslationResponseHandler(int position, CustomListAdapter owner) {
        super(1);

        this.position = position;
        this.owner = owner;
    }

    @Override
    public Unit invoke(Response<List<TraktTranslation>> response) {
        onTranslationsLoaded(response);
        return Unit.INSTANCE;
    }

    public final void onTranslationsLoaded(Response<List<TraktTranslation>> it) {
        String title2;
        String title;
        List traktItems;
        TraktCustomListItemExtended traktItem;
        TraktTranslation translation;
        TraktItem media;
        Intrinsics.checkNotNullParameter(it, "it");
        // Unlike the image handlers, a null body is not excluded here; the index check on the body
        // below decides whether a title is read.
        if (it.isSuccessful()
                && ViewExtensionsKt.isValidIndex(position, CustomListAdapter.getItems(owner))) {
            // Guards the get(0) below: an empty translation list skips the title update but still
            // marks the row fetched.
            if (ViewExtensionsKt.isValidIndex(0, it.body())) {
                List<TraktTranslation> translations = it.body();
                if (translations != null && (translation = translations.get(0)) != null) {
                    title2 = translation.getTitle();
                } else {
                    title2 = null;
                }
                // A null first translation or a null title leaves the existing title in place.
                if (title2 != null) {
                    traktItems = CustomListAdapter.getItems(owner);
                    if (traktItems != null) {
                        traktItem = (TraktCustomListItemExtended) traktItems.get(position);
                    } else {
                        traktItem = null;
                    }
                    String string = "movie";
                    // The type is compared with "movie" via areEqual, so a null item or null type
                    // takes the show branch; e.g. type "show" sets the title on getShow().
                    if (Intrinsics.areEqual((traktItem == null ? null : traktItem.getType()), string)) {
                        traktItems = CustomListAdapter.getItems(owner);
                        if (traktItems != null) {
                            traktItem = (TraktCustomListItemExtended) traktItems.get(position);
                        } else {
                            traktItem = null;
                        }
                        if (traktItem != null) {
                            // getMovie may be null, in which case nothing is renamed.
                            media = traktItem.getMovie();
                        } else {
                            media = null;
                        }
                        if (media != null) {
                            List<TraktTranslation> loaded = it.body();
                            if (loaded != null && (translation = loaded.get(0)) != null) {
                                title = translation.getTitle();
                            } else {
                                title = null;
                            }
                            // title was already found non-null at the check above from the same
                            // body, so this check is not expected to throw.
                            Intrinsics.checkNotNull(title);
                            media.setTitle(title);
                        }
                    } else {
                        traktItems = CustomListAdapter.getItems(owner);
                        if (traktItems != null) {
                            traktItem = (TraktCustomListItemExtended) traktItems.get(position);
                        } else {
                            traktItem = null;
                        }
                        if (traktItem != null) {
                            media = traktItem.getShow();
                        } else {
                            media = null;
                        }
                        if (media != null) {
                            List<TraktTranslation> loaded = it.body();
                            if (loaded != null && (translation = loaded.get(0)) != null) {
                                title = translation.getTitle();
                            } else {
                                title = null;
                            }
                            Intrinsics.checkNotNull(title);
                            media.setTitle(title);
                        }
                    }
                }
            }
            // Runs whether or not a title was applied, so one successful response marks the row
            // fetched; e.g. an empty list still sets translationFetched to true.
            traktItems = CustomListAdapter.getItems(owner);
            if (traktItems != null) {
                traktItem = (TraktCustomListItemExtended) traktItems.get(position);
            } else {
                traktItem = null;
            }
            if (traktItem != null) {
                traktItem.setTranslationFetched(true);
            }
            // The owner is notified with ExtendedInfoLevel.Image, the same level the image
            // handlers pass.
            owner.onExtendedInfoLoaded(position, ExtendedInfoLevel.Image);
        }
    }
}
