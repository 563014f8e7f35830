package com.briribex.movieshows.viewmodels;

import com.briribex.movieshows.paging2.TraktRatedMediaDataSource;

import kotlin.l0.c.a_2;
import kotlin.l0.d.p;

/**
 * Action given to the rated media listing. It calls loadMore on the factory's current source.
 */
final class InvalidateRatedMediaBoundAction extends p implements a_2 {
   final RatedMediaViewModel viewModel;

   InvalidateRatedMediaBoundAction(RatedMediaViewModel viewModel) {
      super(0);
      this.viewModel = viewModel;
   }

   public final void loadMore() {
      TraktRatedMediaDataSource source = (TraktRatedMediaDataSource) RatedMediaViewModel.factoryOf(this.viewModel).getSourceLiveData().e();
      // With no source yet, nothing is loaded.
      if (source != null) {
         source.loadMore();
      }

   }

   @Override
   public Object d() {
      this.loadMore();
      return kotlin.e0.a;
   }
}
