/*
 * Zero-argument Kotlin function bound to one ShowDetailViewModel. Invoking it calls cancelRequests
 * on the factory's current ShowListDataSource and returns Unit for Function0.
 */
package com.briribex.movieshows.viewmodels;

import com.briribex.movieshows.paging2.ShowListDataSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ShowRefreshAction extends Lambda implements Function0 {
   final ShowDetailViewModel viewModel;

   ShowRefreshAction(ShowDetailViewModel viewModel) {
      super(0);
      this.viewModel = viewModel;
   }

   public final void refreshShows() {
      ShowListDataSource dataSource = (ShowListDataSource)ShowDetailViewModel.dataFactoryOf(this.viewModel).getSourceLiveData().getValue();
      // Skipped when no source has been published yet.
      if (dataSource != null) {
         dataSource.cancelRequests();
      }

   }

   @Override
   public Object invoke() {
      this.refreshShows();
      return Unit.INSTANCE;
   }
}
