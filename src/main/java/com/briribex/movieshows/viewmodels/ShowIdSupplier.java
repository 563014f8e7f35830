/*
 * Zero-argument function that returns, on each invoke, the sort-by string of the
 * UserCommentsViewModel it was built with, read through the static sortByOf accessor.
 */
package com.briribex.movieshows.viewmodels;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ShowIdSupplier extends Lambda<String> implements Function0<String> {
   final UserCommentsViewModel viewModel;

   @Override
   public final String invoke() {
      return UserCommentsViewModel.sortByOf(this.viewModel);
   }

   ShowIdSupplier(UserCommentsViewModel viewModel) {
      super(0);
      this.viewModel = viewModel;
   }
}
