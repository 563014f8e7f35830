/*
 * Zero-argument Kotlin function bound to one MovieDetailViewModel. Invoking it calls cancelJob on
 * the factory's current MovieDataSource and returns Unit for Function0.
 */
package com.briribex.movieshows.viewmodels;

import com.briribex.movieshows.paging2.MovieDataSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MovieRefreshAction extends Lambda implements Function0 {
   final MovieDetailViewModel viewModel;

   MovieRefreshAction(MovieDetailViewModel viewModel) {
      super(0);
      this.viewModel = viewModel;
   }

   public final void refreshMovies() {
      MovieDataSource dataSource = (MovieDataSource)MovieDetailViewModel.dataFactoryOf(this.viewModel).getSourceLiveData().getValue();
      // Skipped when no source has been published yet.
      if (dataSource != null) {
         dataSource.cancelJob();
      }

   }

   @Override
   public Object invoke() {
      this.refreshMovies();
      return Unit.INSTANCE;
   }
}
