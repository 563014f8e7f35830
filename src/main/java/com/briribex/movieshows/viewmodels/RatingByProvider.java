package com.briribex.movieshows.viewmodels;

import kotlin.l0.c.a_2;
import kotlin.l0.d.p;

/**
 * Supplies the view model's rating filter when asked. It reads the field at call time, so a later
 * filter change is seen without rebuilding the factory.
 */
final class RatingByProvider extends p<String> implements a_2<String> {
   final RatedMediaViewModel viewModel;

   RatingByProvider(RatedMediaViewModel viewModel) {
      super(0);
      this.viewModel = viewModel;
   }

   @Override
   public final String d() {
      return RatedMediaViewModel.ratingByOf(this.viewModel);
   }
}
