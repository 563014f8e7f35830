/*
 * Zero-argument callback that calls retry on the search source currently held by a
 * SearchViewModel's factory. invoke returns Unit for Kotlin callers.
 */
package com.briribex.movieshows.viewmodels;

import com.briribex.movieshows.paging2.TraktSearchDataSource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RetrySearchAction extends Lambda implements Function0 {
   final SearchViewModel viewModel;

   RetrySearchAction(SearchViewModel viewModel) {
      super(0);
      this.viewModel = viewModel;
   }

   public final void retry() {
      // The source is read at call time, and the call does nothing while none exists.
      TraktSearchDataSource source = (TraktSearchDataSource) SearchViewModel.getDataSource(this.viewModel).getSourceLiveData().getValue();
      if (source != null) {
         source.retry();
      }

   }

   @Override
   public Object invoke() {
      this.retry();
      return kotlin.Unit.INSTANCE;
   }
}
