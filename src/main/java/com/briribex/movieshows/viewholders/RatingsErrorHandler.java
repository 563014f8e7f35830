/*
 * Handles a failed ratings request by reporting null ratings and a null episode to the holder's
 * listener. RatingsResponseHandler sends the same report for an unsuccessful response.
 */
package com.briribex.movieshows.viewholders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RatingsErrorHandler extends Lambda implements Function1 {
   final EpisodeViewHolder presenter;
   final int position;

   RatingsErrorHandler(EpisodeViewHolder presenter, int position) {
      super(1);
      this.presenter = presenter;
      this.position = position;
   }

   public final void onFailure(Throwable it) {
      EpisodeViewHolder.getListener(this.presenter).onEpisodeRated(this.position, null, null, false);
   }

   @Override
   public Object invoke(Object it) {
      this.onFailure((Throwable)it);
      return Unit.INSTANCE;
   }
}
