package com.briribex.movieshows.viewmodels;

import c.r.o;

import com.briribex.movieshows.paging2.TraktSearchDataSource;

import kotlin.l0.c.a_2;
import kotlin.l0.d.p;

/**
 * Action given to the search listing. It calls b on the factory's current source.
 */
final class InvalidateSearchAction extends p implements a_2 {
   final SearchViewModel viewModel;

   InvalidateSearchAction(SearchViewModel viewModel) {
      super(0);
      this.viewModel = viewModel;
   }

   public final void invalidate() {
      o source = (TraktSearchDataSource) SearchViewModel.getDataSource(this.viewModel).getSourceLiveData().e();
      // With no source yet, this does nothing.
      if (source != null) {
         source.b();
      }

   }

   @Override
   public Object d() {
      this.invalidate();
      return kotlin.e0.a;
   }
}
