/*
 * Handles a failed extended-episode request by still reporting the earlier ratings response body
 * to the holder's listener, with a null episode.
 */
package com.briribex.movieshows.viewholders;

import com.briribex.movieshows.models.trakt.traktMedia.Ratings;

import retrofit2.Response;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RatingFailureHandler extends Lambda implements Function1 {
   final EpisodeViewHolder presenter;
   final int position;
   final Response<Ratings> response;

   RatingFailureHandler(EpisodeViewHolder presenter, int position, Response<Ratings> response) {
      super(1);
      this.presenter = presenter;
      this.position = position;
      this.response = response;
   }

   public final void onFailure(Throwable it) {
      // The Throwable is not inspected, so every failure leads to the same report, with false as
      // the last argument.
      EpisodeViewHolder.getListener(this.presenter).onEpisodeRated(this.position, this.response.body(), null, false);
   }

   @Override
   public Object invoke(Object it) {
      this.onFailure((Throwable)it);
      return Unit.INSTANCE;
   }
}
