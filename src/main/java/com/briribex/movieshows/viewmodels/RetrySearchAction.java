package com.briribex.movieshows.viewmodels;

import com.briribex.movieshows.paging2.TraktSearchDataSource;

import kotlin.l0.c.a_2;
import kotlin.l0.d.p;

/**
 * Action given to the search listing. It calls retry on the factory's current source.
 */
final class RetrySearchAction extends p implements a_2 {
   final SearchViewModel viewModel;

   RetrySearchAction(SearchViewModel viewModel) {
      super(0);
      this.viewModel = viewModel;
   }

   public final void retry() {
      TraktSearchDataSource source = (TraktSearchDataSource) SearchViewModel.getDataSource(this.viewModel).getSourceLiveData().e();
      // With no source yet, the retry is skipped.
      if (source != null) {
         source.retry();
      }

   }

   @Override
   public Object d() {
      this.retry();
      return kotlin.e0.a;
   }
}
