/*
 * Zero-argument callback that calls retry on the rated-media source currently held by a
 * RatedMediaViewModel's factory. invoke returns Unit for Kotlin callers.
 */
package com.briribex.movieshows.viewmodels;

import com.briribex.movieshows.paging2.TraktRatedMediaDataSource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RetryRatedMediaAction extends Lambda implements Function0 {
   final RatedMediaViewModel viewModel;

   RetryRatedMediaAction(RatedMediaViewModel viewModel) {
      super(0);
      this.viewModel = viewModel;
   }

   public final void retry() {
      // factoryOf creates the lazy factory if needed; when it has no source yet, nothing is
      // retried.
      TraktRatedMediaDataSource source = (TraktRatedMediaDataSource) RatedMediaViewModel.factoryOf(this.viewModel).getSourceLiveData().getValue();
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
