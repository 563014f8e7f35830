/*
 * Handles a successful images response for one MovieGridAdapter row. It first checks that the row
 * position still lies within the current list. If the language captured at request time still
 * equals the adapter's getTmdbLang, it stores the first poster and backdrop paths as a pair under
 * the parsed id in the grid adapter's cache. It then notifies that row with the Image payload.
 */
package com.briribex.movieshows.adapters.media;

import androidx.paging.PagedListAdapter;

import com.briribex.movieshows.base.ListDataSource;
import com.briribex.movieshows.lists.ExtendedInfoLevel;
import com.briribex.movieshows.models.tmdb.Images;
import com.briribex.movieshows.models.tmdb.SingleImage;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

final class ShowImagesHandler extends Lambda implements kotlin.jvm.functions.Function1 {
   final int requestId;
   final MovieGridAdapter adapter;
   final String languageKey;
   final String movieKey;

   ShowImagesHandler(int requestId, MovieGridAdapter adapter, String languageKey, String movieKey) {
      super(1);
      this.requestId = requestId;
      this.adapter = adapter;
      this.languageKey = languageKey;
      this.movieKey = movieKey;
   }

   public final void handleImagesResponse(Response<Images> it) {
      Intrinsics.checkNotNullParameter(it, "it");
      // An unsuccessful response stores nothing and notifies nothing.
      if (it.isSuccessful()) {
         PagedListAdapter pagedAdapter = this.adapter;
         String imageBackgroundPath = null;
         // requestId is the position at request time. If the current list no longer reaches that
         // index, the response is dropped entirely, with no store and no notify.
         if (ViewExtensionsKt.isValidIndex(this.requestId, pagedAdapter == null ? null : pagedAdapter.getCurrentList())) {
            // A changed language skips storing, but the notify below still runs because it sits
            // outside this check.
            if (Intrinsics.areEqual(this.languageKey, this.adapter == null ? null : this.adapter.getTmdbLang())) {
               Images images = it.body();
               Collection posters = images == null ? null : images.getPosters();
               String imagePosterPath;
               if (posters != null && !posters.isEmpty()) {
                  Images posterImages = it.body();
                  List<SingleImage> posterList;
                  SingleImage poster;
                  String posterFilePath;
                  if (posterImages != null && (posterList = posterImages.getPosters()) != null
                        && (poster = posterList.get(0)) != null) {
                     posterFilePath = poster.getFile_path();
                  } else {
                     posterFilePath = null;
                  }
                  // A first poster with a null path, like an empty poster list, leaves null.
                  imagePosterPath = posterFilePath;
               } else {
                  imagePosterPath = null;
               }

               Images backdropImages = it.body();
               Collection backdrops = backdropImages == null ? null : backdropImages.getBackdrops();
               if (backdrops != null && !backdrops.isEmpty()) {
                  Images backdropBody = it.body();
                  if (backdropBody != null) {
                     List<SingleImage> backdropList = backdropBody.getBackdrops();
                     if (backdropList != null) {
                        SingleImage backdrop = backdropList.get(0);
                        if (backdrop != null) {
                           imageBackgroundPath = backdrop.getFile_path();
                        }
                     }
                  }
                  // The backdrop follows the same rule: a null path, like no backdrops, leaves
                  // null.
               }

               ListDataSource cache = MovieGridAdapter.access$getCache$p(this.adapter);
               if (cache != null) {
                  Map imagePaths = cache.getEpisodeTitles();
                  if (imagePaths != null) {
                     // A non-numeric movieKey becomes a null map key. Either path in the pair may
                     // be null, and a pair is stored even when both are.
                     imagePaths.put(StringsKt.toIntOrNull(this.movieKey), new kotlin.Pair<>(imagePosterPath, imageBackgroundPath));
                  }
               }
            }

            // Asks the grid adapter to rebind this row with the Image payload.
            this.adapter.notifyItemChanged(this.requestId, ExtendedInfoLevel.Image);
         }
      }

   }

   @Override
   public Object invoke(Object response) {
      this.handleImagesResponse((Response) response);
      return Unit.INSTANCE;
   }
}
