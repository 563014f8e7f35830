package com.briribex.movieshows.viewmodels;

import kotlin.l0.c.a_2;
import kotlin.l0.d.p;

/**
 * Supplies the view model's user slug, read at call time rather than copied when this is built.
 */
final class UserSlugProvider extends p<String> implements a_2<String> {
   final RatedMediaViewModel viewModel;

   UserSlugProvider(RatedMediaViewModel viewModel) {
      super(0);
      this.viewModel = viewModel;
   }

   @Override
   public final String d() {
      return RatedMediaViewModel.userSlugOf(this.viewModel);
   }
}
