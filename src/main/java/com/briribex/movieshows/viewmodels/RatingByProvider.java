/*
 * Returns the RatedMediaViewModel's current rating filter on every call, so the rated-media
 * factory sees values stored by load or filter after it was built.
 */
package com.briribex.movieshows.viewmodels;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RatingByProvider extends Lambda<String> implements Function0<String> {
   final RatedMediaViewModel viewModel;

   RatingByProvider(RatedMediaViewModel viewModel) {
      super(0);
      this.viewModel = viewModel;
   }

   @Override
   public final String invoke() {
      return RatedMediaViewModel.ratingByOf(this.viewModel);
   }
}
