/*
 * Zero-argument callback that calls cancelJobs on the search source currently held by a
 * SearchViewModel's factory. It neither invalidates nor retries. invoke returns Unit for Kotlin
 * callers.
 */
package com.briribex.movieshows.viewmodels;

import com.briribex.movieshows.paging2.TraktSearchDataSource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RefreshSearchAction extends Lambda implements Function0 {
   final SearchViewModel viewModel;

   RefreshSearchAction(SearchViewModel viewModel) {
      super(0);
      this.viewModel = viewModel;
   }

   public final void refresh() {
      // When the factory has not yet published a source, the call does nothing.
      TraktSearchDataSource source = (TraktSearchDataSource) SearchViewModel.getDataSource(this.viewModel).getSourceLiveData().getValue();
      if (source != null) {
         source.cancelJobs();
      }

   }

   @Override
   public Object invoke() {
      this.refresh();
      return kotlin.Unit.INSTANCE;
   }
}
