package com.briribex.movieshows.viewmodels;

import com.briribex.movieshows.paging2.TraktSearchDataSource;

import kotlin.l0.c.a_2;
import kotlin.l0.d.p;

/**
 * Action given to the search listing. It calls refresh on the factory's current source.
 */
final class RefreshSearchAction extends p implements a_2 {
   final SearchViewModel viewModel;

   RefreshSearchAction(SearchViewModel viewModel) {
      super(0);
      this.viewModel = viewModel;
   }

   public final void refresh() {
      TraktSearchDataSource source = (TraktSearchDataSource) SearchViewModel.getDataSource(this.viewModel).getSourceLiveData().e();
      // With no source yet, the refresh is skipped.
      if (source != null) {
         source.refresh();
      }

   }

   @Override
   public Object d() {
      this.refresh();
      return kotlin.e0.a;
   }
}
