package com.briribex.movieshows.viewmodels;

import c.r.o;

import com.briribex.movieshows.paging2.TraktRatedMediaDataSource;

import kotlin.l0.c.a_2;
import kotlin.l0.d.p;

/**
 * Action given to the rated media listing. It calls b on the factory's current source.
 */
final class InvalidateRatedMediaAction extends p implements a_2 {
   final RatedMediaViewModel viewModel;

   InvalidateRatedMediaAction(RatedMediaViewModel viewModel) {
      super(0);
      this.viewModel = viewModel;
   }

   public final void invalidate() {
      o source = (TraktRatedMediaDataSource) RatedMediaViewModel.factoryOf(this.viewModel).getSourceLiveData().e();
      // Reaching the factory through factoryOf may build it here if nothing has asked for it
      // before.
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
