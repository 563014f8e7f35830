/*
 * Handles an images response for one row of a CustomListAdapter and stores an image path on that
 * row's item. A successful body sets the path from the first backdrop, or from the first poster
 * when there are no backdrops, and then refreshes the row with the Image payload. A success with
 * neither list, or a failure other than HTTP 429, hands the row to the adapter's loadShowImages
 * together with the stored fallback path. The row index is fixed at construction and checked
 * against the adapter's items before it is used.
 */
package com.briribex.movieshows.liked.adapter;

import com.briribex.movieshows.callbacks.ViewExtensionsKt;
import com.briribex.movieshows.base.TraktListItem;
import com.briribex.movieshows.lists.ExtendedInfoLevel;
import com.briribex.movieshows.models.tmdb.Images;
import com.briribex.movieshows.models.tmdb.SingleImage;
import com.briribex.movieshows.models.trakt.traktMedia.TraktCustomListItemExtended;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ImagesCallback extends Lambda implements Function1 {
   /**
    * Passed to loadShowImages when this response yields no image.
    */
   final String fallbackPath;
   /**
    * Index into the adapter's items, captured when the callback was built; the items may have
    * changed since then, so the index is range-checked when the response arrives.
    */
   final int position;
   final CustomListAdapter adapter;

   ImagesCallback(int position, CustomListAdapter adapter, String fallbackPath) {
      super(1);
      this.position = position;
      this.adapter = adapter;
      this.fallbackPath = fallbackPath;
   }

   public final void handleImagesResult(retrofit2.Response<Images> it) {
      if (it.isSuccessful() && it.body() != null) {
         // A successful response for a row that no longer exists is dropped without falling back.
         if (!ViewExtensionsKt.isValidIndex(this.position, CustomListAdapter.getItems(this.adapter))) {
            return;
         }

         Images images = it.body();
         String path = null;
         Collection backdropsCollection;
         if (images == null) {
            backdropsCollection = null;
         } else {
            backdropsCollection = images.getBackdrops();
         }

         TraktListItem item;
         if (backdropsCollection != null && !backdropsCollection.isEmpty()) {
            List items = CustomListAdapter.getItems(this.adapter);
            if (items == null) {
               item = null;
            } else {
               item = (TraktCustomListItemExtended) items.get(this.position);
            }

            if (item != null) {
               Images body = it.body();
               if (body != null) {
                  List<SingleImage> backdrops = body.getBackdrops();
                  if (backdrops != null) {
                     // Only the first backdrop is used; a null entry or a null path stores an
                     // empty string instead.
                     SingleImage image = backdrops.get(0);
                     if (image != null) {
                        path = image.getFile_path();
                     }
                  }
               }

               item.setImagePath(path != null ? String.valueOf(path) : "");
            }

            // The payload form of notifyItemChanged puts ExtendedInfoLevel.Image into the payload
            // list that onBindViewHolder receives for this position.
            this.adapter.notifyItemChanged(this.position, ExtendedInfoLevel.Image);
            return;
         }

         // Reached only when there were no backdrops; posters are the second choice and are
         // handled the same way.
         Images postersBody = it.body();
         Collection postersCollection;
         if (postersBody == null) {
            postersCollection = null;
         } else {
            postersCollection = postersBody.getPosters();
         }

         if (postersCollection != null && !postersCollection.isEmpty()) {
            List items = CustomListAdapter.getItems(this.adapter);
            if (items == null) {
               item = null;
            } else {
               item = (TraktCustomListItemExtended) items.get(this.position);
            }

            if (item != null) {
               Images body = it.body();
               if (body != null) {
                  List<SingleImage> posters = body.getPosters();
                  if (posters != null) {
                     SingleImage image = posters.get(0);
                     if (image != null) {
                        path = image.getFile_path();
                     }
                  }
               }

               item.setImagePath(path != null ? String.valueOf(path) : "");
            }

            this.adapter.notifyItemChanged(this.position, ExtendedInfoLevel.Image);
            return;
         }
      } else if (it.code() == 429 || !ViewExtensionsKt.isValidIndex(this.position, CustomListAdapter.getItems(this.adapter))) {
         // HTTP 429 (too many requests) or a stale position: nothing to do
         return;
      }

      // no backdrop or poster, or the request failed
      CustomListAdapter.access$loadShowImages(this.adapter, this.position, this.fallbackPath);
   }

   /**
    * Function1 entry point: casts the argument to a Retrofit response and returns Unit.
    */
   @Override
   public Object invoke(Object response) {
      this.handleImagesResult((retrofit2.Response) response);
      return Unit.INSTANCE;
   }
}
