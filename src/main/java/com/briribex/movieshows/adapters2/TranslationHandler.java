/*
 * Applies a Trakt translation response to one row of a CollectionAdapter. A response is used only
 * when the stored type still equals the adapter's translation language, the call succeeded and the
 * position is still inside the shows list. In that case the first translation's title, if present,
 * replaces the show's title. The row is then marked fetched and redrawn, even when no title came
 * back.
 */
package com.briribex.movieshows.adapters2;

import com.briribex.movieshows.base.TraktItem;
import com.briribex.movieshows.models.trakt.traktMedia.TraktCollectionShowExtended;
import com.briribex.movieshows.models.trakt.traktMedia.TraktTranslation;
import com.briribex.movieshows.callbacks.ViewExtensionsKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import retrofit2.Response;

final class TranslationHandler
extends Lambda
implements Function1 {
   final String type;
   final CollectionAdapter adapter;
   final int position;

   TranslationHandler(String type, CollectionAdapter adapter, int position) {
      super(1);
      this.type = type;
      this.adapter = adapter;
      this.position = position;
   }

   public final void invokeTranslation(Response<List<TraktTranslation>> it) {
      Intrinsics.checkNotNullParameter(it, "it");
      // Ignore responses that belong to an outdated request or to a position no longer in the list.
      if (Intrinsics.areEqual(this.type, this.adapter.getTranslationLanguage()) && it.isSuccessful() && ViewExtensionsKt.isValidIndex(this.position, CollectionAdapter.access$getShows$p(this.adapter))) {
         // An empty body skips the title step but still marks the row fetched.
         if (ViewExtensionsKt.isValidIndex(0, it.body())) {
            List<TraktTranslation> translations = it.body();
            String translatedTitle = null;
            String title;
            TraktTranslation translation;
            if (translations != null && (translation = translations.get(0)) != null) {
               title = translation.getTitle();
            } else {
               title = null;
            }

            if (title != null) {
               // The item at the position is cast to TraktCollectionShowExtended; if it has no
               // show, its title is left unchanged.
               TraktItem show = ((TraktCollectionShowExtended) CollectionAdapter.access$getShows$p(this.adapter).get(this.position)).getShow();
               if (show != null) {
                  List<TraktTranslation> body = it.body();
                  if (body != null) {
                     TraktTranslation firstTranslation = body.get(0);
                     if (firstTranslation != null) {
                        translatedTitle = firstTranslation.getTitle();
                     }
                  }

                  // This reads the same first title again, so it is non-null here because the
                  // check above passed.
                  Intrinsics.checkNotNull(translatedTitle);
                  show.setTitle(translatedTitle);
               }
            }
         }

         ((TraktCollectionShowExtended) CollectionAdapter.access$getShows$p(this.adapter).get(this.position)).setTranslationFetched(true);
         // Tells the RecyclerView to rebind this row so the new title and fetched state show up.
         this.adapter.notifyItemChanged(this.position);
      }
   }

   @Override
   public Object invoke(Object p1) {
      this.invokeTranslation((Response) p1);
      return Unit.INSTANCE;
   }
}
