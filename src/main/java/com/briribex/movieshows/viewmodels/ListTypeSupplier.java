/*
 * Zero-argument function that returns, on each invoke, the sort-by string of the
 * CommentsViewModel2 it was built with, read through the static sortByOf accessor.
 */
package com.briribex.movieshows.viewmodels;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ListTypeSupplier extends Lambda<String> implements Function0<String> {
   final CommentsViewModel2 viewModel;

   ListTypeSupplier(CommentsViewModel2 viewModel) {
      super(0);
      this.viewModel = viewModel;
   }

   @Override
   public final String invoke() {
      return CommentsViewModel2.sortByOf(this.viewModel);
   }
}
