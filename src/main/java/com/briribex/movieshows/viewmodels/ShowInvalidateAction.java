/*
 * Zero-argument Kotlin function bound to one ShowDetailViewModel. Invoking it reads the factory's
 * current ShowListDataSource through dataFactoryOf, invalidates it, and returns Unit.
 */
package com.briribex.movieshows.viewmodels;

import com.briribex.movieshows.paging2.ShowListDataSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ShowInvalidateAction extends Lambda implements Function0 {
   final ShowDetailViewModel viewModel;

   ShowInvalidateAction(ShowDetailViewModel viewModel) {
      super(0);
      this.viewModel = viewModel;
   }

   public final void invalidateShows() {
      ShowListDataSource dataSource = (ShowListDataSource)ShowDetailViewModel.dataFactoryOf(this.viewModel).getSourceLiveData().getValue();
      // Nothing happens while the factory's LiveData holds no source.
      if (dataSource != null) {
         dataSource.invalidate();
      }

   }

   @Override
   public Object invoke() {
      this.invalidateShows();
      return Unit.INSTANCE;
   }
}
