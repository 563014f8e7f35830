/*
 * Processes a successful translation response for one movie row. It acts only if the row position
 * still lies within the current list and the adapter's translation key equals the one captured at
 * request time. It then stores the first translation's title under the Trakt id, or an empty
 * string when no usable title exists, and notifies the row with the Image payload. Unlike the
 * image handlers, a key mismatch here also skips the notify.
 */
package com.briribex.movieshows.adapters.media;

import androidx.paging.PagedListAdapter;

import com.briribex.movieshows.base.ListDataSource;
import com.briribex.movieshows.lists.ExtendedInfoLevel;
import com.briribex.movieshows.models.trakt.traktMedia.TraktTranslation;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;

import java.util.List;
import java.util.Map;

import retrofit2.Response;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MovieTranslationHandler extends Lambda implements kotlin.jvm.functions.Function1 {
   final int requestId;
   final MovieListAdapter adapter;
   final String languageKey;
   final Integer traktId;

   MovieTranslationHandler(int requestId, MovieListAdapter adapter, String languageKey, Integer traktId) {
      super(1);
      this.requestId = requestId;
      this.adapter = adapter;
      this.languageKey = languageKey;
      this.traktId = traktId;
   }

   public final void handleTranslationResponse(Response<List<TraktTranslation>> it) {
      Intrinsics.checkNotNullParameter(it, "it");
      // An unsuccessful response stores nothing, so the row requests again on its next full bind.
      if (it.isSuccessful()) {
         PagedListAdapter pagedAdapter = this.adapter;
         String title = null;
         if (ViewExtensionsKt.isValidIndex(this.requestId, pagedAdapter == null ? null : pagedAdapter.getCurrentList())) {
            if (Intrinsics.areEqual(this.languageKey, this.adapter == null ? null : this.adapter.getTranslationKey())) {
               // The labelled block lets a stored title skip the empty-string fallback. Breaking
               // out because the cache or its map is null also skips it, and then nothing is
               // stored.
               storeTitle: {
                  // When index 0 passes isValidIndex and the first title is non-null, that title
                  // is stored. Otherwise control falls through to the empty-string fallback.
                  if (ViewExtensionsKt.isValidIndex(0, it.body())) {
                     List<TraktTranslation> translations = it.body();
                     TraktTranslation translation;
                     String firstTitle;
                     if (translations != null && (translation = translations.get(0)) != null) {
                        firstTitle = translation.getTitle();
                     } else {
                        firstTitle = null;
                     }
                     if (firstTitle != null) {
                        ListDataSource cache = MovieListAdapter.getCache(this.adapter);
                        if (cache == null) {
                           break storeTitle;
                        }
                        Map titlesById = cache.getTitlesById();
                        if (titlesById == null) {
                           break storeTitle;
                        }
                        List<TraktTranslation> titleList = it.body();
                        if (titleList != null) {
                           TraktTranslation firstTranslation = titleList.get(0);
                           if (firstTranslation != null) {
                              title = firstTranslation.getTitle();
                           }
                        }
                        // The title is read from the body a second time, and checkNotNull throws
                        // if that read yields null.
                        Intrinsics.checkNotNull(title);
                        titlesById.put(this.traktId, title);
                        break storeTitle;
                     }
                  }

                  // No usable translation: remember an empty title.
                  ListDataSource fallbackCache = MovieListAdapter.getCache(this.adapter);
                  if (fallbackCache != null) {
                     Map fallbackTitles = fallbackCache.getTitlesById();
                     if (fallbackTitles != null) {
                        fallbackTitles.put(this.traktId, "");
                     }
                  }
               }

               // Runs after either store, but only inside the key check.
               this.adapter.notifyItemChanged(this.requestId, ExtendedInfoLevel.Image);
            }
         }
      }

   }

   @Override
   public Object invoke(Object response) {
      this.handleTranslationResponse((Response) response);
      return Unit.INSTANCE;
   }
}
