/*
 * Decides what to do with the ratings response for one episode. It reports the ratings directly,
 * reports an empty result, or, when the current episode has no overview, first loads the extended
 * episode through the supplied call. EpisodeCallConfigurer configures that follow-up request and
 * carries this ratings response, so the ratings are reported once the episode call finishes.
 */
package com.briribex.movieshows.viewholders;

import com.briribex.movieshows.models.trakt.traktMedia.Ratings;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedEpisode;
import com.briribex.movieshows.callbacks.CallExtensionsKt;

import retrofit2.Call;
import retrofit2.Response;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RatingsResponseHandler extends Lambda implements Function1 {
   final TraktExtendedEpisode episode;
   final Call<TraktExtendedEpisode> callback;
   final EpisodeViewHolder presenter;
   final int position;

   RatingsResponseHandler(TraktExtendedEpisode episode, Call<TraktExtendedEpisode> callback, EpisodeViewHolder presenter, int position) {
      super(1);
      this.episode = episode;
      this.callback = callback;
      this.presenter = presenter;
      this.position = position;
   }

   public final void onResponse(Response<Ratings> response) {
      if(response.isSuccessful() && response.body() != null) {
         CharSequence overview = this.episode.getOverview();
         // Both a null and an empty overview count as missing.
         if(overview == null || overview.length() == 0) {
            // No overview yet: load the extended episode before reporting
            Call<TraktExtendedEpisode> call = this.callback;
            // If the overview is missing and no call was supplied, neither branch reports, so the
            // listener is not called for this response.
            if(call != null) {
               CallExtensionsKt.enqueue(call, new EpisodeCallConfigurer(this.presenter, this.position, response));
            }
         } else {
            EpisodeViewHolder.getListener(this.presenter).onEpisodeRated(this.position, response.body(), null, false);
         }
      } else {
         // An unsuccessful response, or one with a null body, reports null ratings and no episode.
         EpisodeViewHolder.getListener(this.presenter).onEpisodeRated(this.position, null, null, false);
      }

   }

   @Override
   public Object invoke(Object response) {
      this.onResponse((Response)response);
      return Unit.INSTANCE;
   }
}
