/*
 * Configures the callback for the extended-episode request that follows a successful ratings
 * response. Success goes to RatingSuccessHandler and failure to RatingFailureHandler. Each gets
 * the same holder, position and ratings response, so either outcome can still report the ratings.
 */
package com.briribex.movieshows.viewholders;

import com.briribex.movieshows.models.trakt.traktMedia.Ratings;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedEpisode;
import com.briribex.movieshows.callbacks.ResponseCallback;

import retrofit2.Response;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class EpisodeCallConfigurer extends Lambda implements Function1 {
   final EpisodeViewHolder presenter;
   final int position;
   final Response<Ratings> response;

   EpisodeCallConfigurer(EpisodeViewHolder presenter, int position, Response<Ratings> response) {
      super(1);
      this.presenter = presenter;
      this.position = position;
      this.response = response;
   }

   public final void configure(ResponseCallback<TraktExtendedEpisode> $this$enqueue) {
      $this$enqueue.setOnSuccess(new RatingSuccessHandler(this.presenter, this.position, this.response));
      $this$enqueue.setOnFailure(new RatingFailureHandler(this.presenter, this.position, this.response));
   }

   @Override
   public Object invoke(Object callback) {
      // invoke is the Function1 entry point that enqueue calls. It casts the argument to
      // ResponseCallback and returns Unit.
      this.configure((ResponseCallback)callback);
      return Unit.INSTANCE;
   }
}
