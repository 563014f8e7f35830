/*
 * Handles the response to a show image request for one row of a HistoryAdapter. When the response
 * succeeds with a body, it stores the first backdrop's file path on that row's item, or the first
 * poster's path when there are no backdrops, and notifies the adapter with an
 * ExtendedInfoLevel.Image payload. A response with neither image, or a failed one, calls
 * HistoryAdapter.retryShowImage for the same position and tmdbId. A 429 status, or a position that
 * fails isValidIndex against the current list, ends handling without a retry.
 */
package com.briribex.movieshows.liked.adapter;

import androidx.paging.PagedList;

import com.briribex.movieshows.base.TraktListItem;
import com.briribex.movieshows.lists.ExtendedInfoLevel;
import com.briribex.movieshows.models.tmdb.Images;
import com.briribex.movieshows.models.tmdb.SingleImage;
import com.briribex.movieshows.models.trakt.traktMedia.TraktHistoryItem;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import retrofit2.Response;

import java.util.Collection;
import java.util.List;

final class ImagesResponseLambda extends Lambda implements Function1 {
   final int position;
   final String tmdbId;
   final HistoryAdapter adapter;

   ImagesResponseLambda(int position, HistoryAdapter adapter, String tmdbId) {
      super(1);
      this.position = position;
      this.adapter = adapter;
      this.tmdbId = tmdbId;
   }

   public final void onResponse(Response<Images> it) {
      String filePath = null;
      Intrinsics.checkNotNullParameter(it, "it");
      Images images;
      PagedList<TraktHistoryItem> list;
      TraktListItem item;
      boolean isEmpty;
      // A successful response with a null body falls to the else-if, so it is retried like a
      // failure unless the position is invalid.
      if (it.isSuccessful() && it.body() != null) {
         // The position was fixed when the request was made, so it is checked against the current
         // list before any item is read.
         if (!ViewExtensionsKt.isValidIndex(this.position, this.adapter.getCurrentList())) {
            return;
         }

         images = it.body();
         Collection collection = images != null ? images.getBackdrops() : null;
         if (collection != null && !collection.isEmpty()) {
            isEmpty = false;
         } else {
            isEmpty = true;
         }

         if (!isEmpty) {
            list = this.adapter.getCurrentList();
            item = null;
            if (list != null) {
               // PagedList.get returns null for an unloaded placeholder; then no path is stored,
               // but the row is still notified.
               item = list.get(this.position);
            }

            if (item != null) {
               Images body = it.body();
               if (body != null) {
                  List<SingleImage> backdrops = body.getBackdrops();
                  if (backdrops != null) {
                     // Only the first backdrop is used; the emptiness check above guarantees it
                     // exists.
                     SingleImage image = backdrops.get(0);
                     if (image != null) {
                        filePath = image.getFile_path();
                     }
                  }
               }

               // A null first image or file path is stored as an empty path.
               item.setImagePath(filePath != null ? String.valueOf(filePath) : "");
            }

            this.adapter.notifyItemChanged(this.position, ExtendedInfoLevel.Image);
            return;
         }

         // Reached only when there are no backdrops, so posters serve as the fallback.
         images = it.body();
         collection = images != null ? images.getPosters() : null;
         if (collection != null && !collection.isEmpty()) {
            isEmpty = false;
         } else {
            isEmpty = true;
         }

         if (!isEmpty) {
            list = this.adapter.getCurrentList();
            item = null;
            if (list != null) {
               item = list.get(this.position);
            }

            if (item != null) {
               Images body = it.body();
               if (body != null) {
                  List<SingleImage> posters = body.getPosters();
                  if (posters != null) {
                     SingleImage image = posters.get(0);
                     if (image != null) {
                        filePath = image.getFile_path();
                     }
                  }
               }

               item.setImagePath(filePath != null ? String.valueOf(filePath) : "");
            }

            this.adapter.notifyItemChanged(this.position, ExtendedInfoLevel.Image);
            return;
         }
      } else if (it.code() == 429 || !ViewExtensionsKt.isValidIndex(this.position, this.adapter.getCurrentList())) {
         return;
      }

      // Example: a 404 at a valid position, or a 200 with empty backdrops and posters, lands here;
      // a 429 never does.
      HistoryAdapter.retryShowImage(this.adapter, this.position, this.tmdbId);
   }

   @Override
   public Object invoke(Object response) {
      this.onResponse((Response)response);
      return Unit.INSTANCE;
   }
}
