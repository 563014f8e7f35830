/*
 * Returns TraktHistoryViewModel.sortByOf for its view model on every call, so a factory built once
 * still reads the current sort value.
 */
package com.briribex.movieshows.viewmodels;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ProfileSortProvider extends Lambda<String> implements Function0<String> {
   final TraktHistoryViewModel viewModel;

   ProfileSortProvider(TraktHistoryViewModel viewModel) {
      super(0);
      this.viewModel = viewModel;
   }

   @Override
   public final String invoke() {
      return TraktHistoryViewModel.sortByOf(this.viewModel);
   }
}
