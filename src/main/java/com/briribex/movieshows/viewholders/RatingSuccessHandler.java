/*
 * Handles the extended-episode response by passing both the earlier ratings body and the loaded
 * episode to the holder's listener.
 */
package com.briribex.movieshows.viewholders;

import com.briribex.movieshows.models.trakt.traktMedia.Ratings;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedEpisode;

import retrofit2.Response;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RatingSuccessHandler extends Lambda implements Function1 {
   final EpisodeViewHolder presenter;
   final int position;
   final Response<Ratings> response;

   RatingSuccessHandler(EpisodeViewHolder presenter, int position, Response<Ratings> response) {
      super(1);
      this.presenter = presenter;
      this.position = position;
      this.response = response;
   }

   public final void onSuccess(Response<TraktExtendedEpisode> it) {
      // An unsuccessful response, or one with a null body, reports nothing at all. The failure
      // path, by contrast, still reports the ratings.
      if(it.isSuccessful() && it.body() != null) {
         EpisodeViewHolder.getListener(this.presenter).onEpisodeRated(this.position, this.response.body(), it.body(), false);
      }

   }

   @Override
   public Object invoke(Object it) {
      this.onSuccess((Response)it);
      return Unit.INSTANCE;
   }
}
