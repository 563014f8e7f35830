/*
 * Handles a TMDB Images response for one row of a RatedMediaAdapter. When stills are present, it
 * writes the first still's file path into the list item at the captured position and refreshes
 * that row with the Image payload. When there are no stills, or the request failed, it asks the
 * adapter to request the show image again with the captured id. Rate-limited responses end without
 * a retry, and so does a position that no longer fits the current list. The generic invoke casts
 * its argument and returns Unit.
 */
package com.briribex.movieshows.liked.adapter;

import com.briribex.movieshows.base.TraktListItem;
import com.briribex.movieshows.lists.ExtendedInfoLevel;
import com.briribex.movieshows.models.tmdb.Images;
import com.briribex.movieshows.models.tmdb.SingleImage;
import com.briribex.movieshows.models.trakt.traktMedia.TraktRatedMediaExtended;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;

import java.util.List;

final class StillImageResponseHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
   final int position;
   final RatedMediaAdapter adapter;
   final String id;

   StillImageResponseHandler(int position, RatedMediaAdapter adapter, String id) {
      super(1);
      this.position = position;
      this.adapter = adapter;
      this.id = id;
   }

   public final void invoke(retrofit2.Response<Images> response) {
      if (response.isSuccessful() && response.body() != null) {
         // The index is checked before the body is touched, so a list that shrank while the
         // request was in flight ends here with no update and no retry.
         if (!ViewExtensionsKt.isValidIndex(this.position, this.adapter.getCurrentList())) {
            return;
         }

         Images images = response.body();
         // A null or empty stills list falls through to the retry at the end, not to the notify.
         List<SingleImage> stills = images == null ? null : images.getStills();
         if (stills != null && !stills.isEmpty()) {
            androidx.paging.PagedList<TraktRatedMediaExtended> list = this.adapter.getCurrentList();
            TraktListItem item = list == null ? null : list.get(this.position);
            if (item != null) {
               String path = null;
               Images body = response.body();
               if (body != null) {
                  List<SingleImage> bodyStills = body.getStills();
                  if (bodyStills != null) {
                     // Only the first still is used, and any later ones are ignored.
                     SingleImage image = bodyStills.get(0);
                     if (image != null) {
                        path = image.getFile_path();
                     }
                  }
               }
               // An empty string is stored when the first still or its file path is null, so the
               // item never gets a null path from this step.
               item.setImagePath(path != null ? String.valueOf(path) : "");
            }
            // notifyItemChanged gets the Image payload whether or not an item was found there.
            this.adapter.notifyItemChanged(this.position, ExtendedInfoLevel.Image);
            return;
         }
      } else if (response.code() == 429 || !ViewExtensionsKt.isValidIndex(this.position, this.adapter.getCurrentList())) {
         // rate limited or the item is gone: no retry
         return;
      }
      // no stills, or the request failed: retry
      RatedMediaAdapter.retryShowImage(this.adapter, this.position, this.id);
   }

   @Override
   @SuppressWarnings("unchecked")
   public Object invoke(Object value) {
      // The cast is unchecked, so passing anything other than a Response fails here with a
      // ClassCastException.
      invoke((retrofit2.Response<Images>) value);
      return kotlin.Unit.INSTANCE;
   }
}
