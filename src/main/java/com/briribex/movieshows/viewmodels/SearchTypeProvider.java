/*
 * Returns the SearchViewModel's current search query on each call, via getSearchType, so the
 * factory reads whatever search last stored.
 */
package com.briribex.movieshows.viewmodels;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SearchTypeProvider extends Lambda<String> implements Function0<String> {
   final SearchViewModel viewModel;

   SearchTypeProvider(SearchViewModel viewModel) {
      super(0);
      this.viewModel = viewModel;
   }

   @Override
   public final String invoke() {
      return SearchViewModel.getSearchType(this.viewModel);
   }
}
