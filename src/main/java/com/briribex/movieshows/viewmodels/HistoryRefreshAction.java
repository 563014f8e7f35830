/*
 * Zero-argument Kotlin function bound to one TraktHistoryViewModel. Invoking it asks that view
 * model's factory for its current history data source, calls cancelRequests on it, and returns
 * Unit to satisfy Function0.
 */
package com.briribex.movieshows.viewmodels;

import com.briribex.movieshows.paging2.TraktHistoryDataSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class HistoryRefreshAction extends Lambda implements Function0 {
   final TraktHistoryViewModel viewModel;

   HistoryRefreshAction(TraktHistoryViewModel viewModel) {
      super(0);
      this.viewModel = viewModel;
   }

   public final void refreshHistory() {
      TraktHistoryDataSource dataSource = (TraktHistoryDataSource)TraktHistoryViewModel.dataFactoryOf(this.viewModel).getSourceLiveData().getValue();
      // getValue is null until the factory has published a source, so in that case the call does
      // nothing.
      if (dataSource != null) {
         dataSource.cancelRequests();
      }

   }

   @Override
   public Object invoke() {
      this.refreshHistory();
      return Unit.INSTANCE;
   }
}
