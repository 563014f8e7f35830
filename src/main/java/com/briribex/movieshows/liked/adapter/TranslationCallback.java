/*
 * Applies a fetched title translation to one row of a TraktSearchAdapter. When the response
 * succeeds and the row index is still inside the current paged list, the first translation's
 * title, if present, replaces the title of the row's movie, person or show, chosen by the item's
 * content type. The item is then marked as having its translation fetched and the row is refreshed
 * with the Image payload, whether or not a title was found. Failed responses leave the item
 * untouched. TranslationEnqueueBlock creates one of these per row.
 */
package com.briribex.movieshows.liked.adapter;

import androidx.paging.PagedList;

import com.briribex.movieshows.async.ContentTypes;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;
import com.briribex.movieshows.base.TraktItem;
import com.briribex.movieshows.base.TraktListItem;
import com.briribex.movieshows.lists.ExtendedInfoLevel;
import com.briribex.movieshows.models.trakt.traktMedia.TraktSearchItem;
import com.briribex.movieshows.models.trakt.traktMedia.TraktTranslation;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class TranslationCallback extends Lambda implements Function1 {
   /**
    * Index into adapter.getCurrentList(), taken when the request was set up; when the response
    * arrives it is re-checked for range but not for which item sits there.
    */
   final int position;
   final TraktSearchAdapter adapter;

   TranslationCallback(int position, TraktSearchAdapter adapter) {
      super(1);
      this.position = position;
      this.adapter = adapter;
   }

   public final void handleTranslationResult(retrofit2.Response<List<TraktTranslation>> it) {
      // An unsuccessful response leaves translationFetched as it was, so nothing here records the
      // attempt.
      if (it.isSuccessful() && ViewExtensionsKt.isValidIndex(this.position, this.adapter.getCurrentList())) {
         // Checks that the body has an element at index 0 before get(0) is called below.
         boolean hasTranslation = ViewExtensionsKt.isValidIndex(0, it.body());
         TraktSearchItem fetchedItem = null;
         if (hasTranslation) {
            List<TraktTranslation> translations = it.body();
            String title;
            TraktTranslation translation;
            if (translations != null && (translation = translations.get(0)) != null) {
               title = translation.getTitle();
            } else {
               title = null;
            }

            if (title != null) {
               PagedList<TraktSearchItem> currentList = this.adapter.getCurrentList();
               Integer contentType;
               TraktSearchItem searchItem;
               if (currentList != null && (searchItem = currentList.get(this.position)) != null) {
                  contentType = searchItem.getContentType();
               } else {
                  contentType = null;
               }

               ContentTypes types = ContentTypes.INSTANCE;
               int movieType = types.getMovieType();
               TraktItem media;
               String newTitle;
               TraktTranslation firstTranslation;
               // The content type picks which media gets the title: the movie type sets the
               // movie's title, the person type sets the person's, and any other type sets the
               // show's. For example, a null content type fails both comparisons and lands in the
               // show branch.
               if (contentType == null || contentType.intValue() != movieType) {
                  int personType = types.getPersonType();
                  if (contentType == null || contentType.intValue() != personType) {
                     PagedList<TraktSearchItem> list = this.adapter.getCurrentList();
                     TraktListItem listItem;
                     if (list != null && (listItem = list.get(this.position)) != null) {
                        media = listItem.getShow();
                     } else {
                        media = null;
                     }

                     if (media != null) {
                        List<TraktTranslation> body = it.body();
                        if (body != null && (firstTranslation = body.get(0)) != null) {
                           newTitle = firstTranslation.getTitle();
                        } else {
                           newTitle = null;
                        }

                        // newTitle is read again from the same first entry whose title was already
                        // checked to be non-null above.
                        Objects.requireNonNull(newTitle);
                        media.setTitle(newTitle);
                     }
                  } else {
                     PagedList<TraktSearchItem> list = this.adapter.getCurrentList();
                     TraktListItem listItem;
                     if (list != null && (listItem = list.get(this.position)) != null) {
                        media = listItem.getPerson();
                     } else {
                        media = null;
                     }

                     if (media != null) {
                        List<TraktTranslation> body = it.body();
                        if (body != null && (firstTranslation = body.get(0)) != null) {
                           newTitle = firstTranslation.getTitle();
                        } else {
                           newTitle = null;
                        }

                        Objects.requireNonNull(newTitle);
                        media.setTitle(newTitle);
                     }
                  }
               } else {
                  PagedList<TraktSearchItem> list = this.adapter.getCurrentList();
                  TraktListItem listItem;
                  if (list != null && (listItem = list.get(this.position)) != null) {
                     media = listItem.getMovie();
                  } else {
                     media = null;
                  }

                  if (media != null) {
                     List<TraktTranslation> body = it.body();
                     if (body != null && (firstTranslation = body.get(0)) != null) {
                        newTitle = firstTranslation.getTitle();
                     } else {
                        newTitle = null;
                     }

                     Objects.requireNonNull(newTitle);
                     media.setTitle(newTitle);
                  }
               }
            }
         }

         // Runs for every successful in-range response, even with an empty body or a null title,
         // so the item records that the fetch finished even when no title was applied.
         PagedList<TraktSearchItem> currentList = this.adapter.getCurrentList();
         if (currentList != null) {
            fetchedItem = currentList.get(this.position);
         }

         if (fetchedItem != null) {
            fetchedItem.setTranslationFetched(true);
         }

         // The Image payload reaches onBindViewHolder's payload list for this position.
         this.adapter.notifyItemChanged(this.position, ExtendedInfoLevel.Image);
      }

   }

   /**
    * Function1 entry point: casts the argument to a Retrofit response and returns Unit.
    */
   @Override
   public Object invoke(Object response) {
      this.handleTranslationResult((retrofit2.Response) response);
      return Unit.INSTANCE;
   }
}
