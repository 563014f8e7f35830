package com.briribex.movieshows.viewmodels;

import c.r.o;

import com.briribex.movieshows.paging2.TraktHistoryDataSource;

import kotlin.l0.c.a_2;
import kotlin.l0.d.p;

/**
 * Action given to the history listing. It calls b on the factory's current source.
 */
final class ProfileInvalidateAction extends p implements a_2 {
   final TraktHistoryViewModel viewModel;

   ProfileInvalidateAction(TraktHistoryViewModel viewModel) {
      super(0);
      this.viewModel = viewModel;
   }

   public final void invalidate() {
      o source = (TraktHistoryDataSource) TraktHistoryViewModel.dataFactoryOf(this.viewModel).getSourceLiveData().e();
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
