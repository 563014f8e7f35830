/*
 * Handles a successful images response for one movie row. It first checks that the row position
 * still lies within the adapter's current list. If the image key captured at request time still
 * matches the adapter's key, it stores the first poster and first backdrop paths in the cache. It
 * then asks the adapter to rebind that row with the Image payload.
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

final class MovieImagesHandler extends Lambda implements kotlin.jvm.functions.Function1 {
   final int requestId;
   final MovieListAdapter adapter;
   final String languageKey;
   final String movieKey;

   MovieImagesHandler(int requestId, MovieListAdapter adapter, String languageKey, String movieKey) {
      super(1);
      this.requestId = requestId;
      this.adapter = adapter;
      this.languageKey = languageKey;
      this.movieKey = movieKey;
   }

   public final void handleImagesResponse(Response<Images> it) {
      Intrinsics.checkNotNullParameter(it, "it");
      // An unsuccessful response stores nothing and notifies nothing. The row's next full bind
      // finds no cached pair and requests the images again.
      if (it.isSuccessful()) {
         PagedListAdapter pagedAdapter = this.adapter;
         String imageBackgroundPath = null;
         // requestId is the adapter position at request time. If the list has since shrunk below
         // it, the whole response is ignored: a request from position 12 against a 10-item list
         // stores nothing and makes no notify.
         if (ViewExtensionsKt.isValidIndex(this.requestId, pagedAdapter == null ? null : pagedAdapter.getCurrentList())) {
            // If the key changed since the request, storing is skipped, but the notify below still
            // runs because it sits outside this check.
            if (Intrinsics.areEqual(this.languageKey, this.adapter == null ? null : this.adapter.getImageKey())) {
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
                  // A first poster without a path is stored as null, as with no posters.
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
                  // Backdrops follow the same rule: a first entry without a path, like an empty
                  // backdrop list, leaves null.
               }

               ListDataSource cache = MovieListAdapter.getCache(this.adapter);
               if (cache != null) {
                  Map imagePaths = cache.getEpisodeTitles();
                  if (imagePaths != null) {
                     // The TMDB id string is parsed back to an Integer key; a non-numeric string
                     // gives a null key. Either path in the pair may be null. Any stored pair,
                     // even (null, null), stops MovieListAdapter from requesting again.
                     imagePaths.put(StringsKt.toIntOrNull(this.movieKey), new kotlin.Pair<>(imagePosterPath, imageBackgroundPath));
                  }
               }
            }

            // This reaches MovieListAdapter's payload bind. There the base call rebinds the whole
            // row, and the Image payload also reloads the poster.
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
