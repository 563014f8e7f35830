/*
 * Configures the callback for one episode's ratings request. A response goes to
 * RatingsResponseHandler, which also needs the episode and its follow-up call to decide whether to
 * fetch the extended episode. A failure goes to RatingsErrorHandler, which needs only the holder
 * and position.
 */
package com.briribex.movieshows.viewholders;

import com.briribex.movieshows.models.trakt.traktMedia.Ratings;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedEpisode;
import com.briribex.movieshows.callbacks.ResponseCallback;

import retrofit2.Call;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RatingsCallConfigurer extends Lambda implements Function1 {
   final TraktExtendedEpisode episode;
   /**
    * Holds the extended-episode Call that RatingsResponseHandler may enqueue, not a callback. That
    * handler checks it for null.
    */
   final Call<TraktExtendedEpisode> callback;
   final EpisodeViewHolder presenter;
   final int position;

   RatingsCallConfigurer(TraktExtendedEpisode episode, Call<TraktExtendedEpisode> callback, EpisodeViewHolder presenter, int position) {
      super(1);
      this.episode = episode;
      this.callback = callback;
      this.presenter = presenter;
      this.position = position;
   }

   public final void configure(ResponseCallback<Ratings> $this$enqueue) {
      $this$enqueue.setOnSuccess(new RatingsResponseHandler(this.episode, this.callback, this.presenter, this.position));
      $this$enqueue.setOnFailure(new RatingsErrorHandler(this.presenter, this.position));
   }

   @Override
   public Object invoke(Object callback) {
      this.configure((ResponseCallback)callback);
      return Unit.INSTANCE;
   }
}
