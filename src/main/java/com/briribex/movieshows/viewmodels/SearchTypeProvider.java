package com.briribex.movieshows.viewmodels;

import kotlin.l0.c.a_2;
import kotlin.l0.d.p;

/**
 * Supplies the current search query, through getSearchType, at call time. Queries set by search
 * therefore reach the factory.
 */
final class SearchTypeProvider extends p<String> implements a_2<String> {
   final SearchViewModel viewModel;

   SearchTypeProvider(SearchViewModel viewModel) {
      super(0);
      this.viewModel = viewModel;
   }

   @Override
   public final String d() {
      return SearchViewModel.getSearchType(this.viewModel);
   }
}
