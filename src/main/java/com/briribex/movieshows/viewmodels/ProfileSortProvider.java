package com.briribex.movieshows.viewmodels;

import kotlin.l0.c.a_2;
import kotlin.l0.d.p;

/**
 * Supplies the history view model's sort value, read at call time.
 */
final class ProfileSortProvider extends p<String> implements a_2<String> {
   final TraktHistoryViewModel viewModel;

   ProfileSortProvider(TraktHistoryViewModel viewModel) {
      super(0);
      this.viewModel = viewModel;
   }

   @Override
   public final String d() {
      return TraktHistoryViewModel.sortByOf(this.viewModel);
   }
}
