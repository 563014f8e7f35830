/*
 * Zero-argument callback that calls cancelRequests on the rated-media source currently held by a
 * RatedMediaViewModel's factory. It does not invalidate that source. invoke returns Unit for
 * Kotlin callers.
 */
package com.briribex.movieshows.viewmodels;

import com.briribex.movieshows.paging2.TraktRatedMediaDataSource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InvalidateRatedMediaBoundAction extends Lambda implements Function0 {
   final RatedMediaViewModel viewModel;

   InvalidateRatedMediaBoundAction(RatedMediaViewModel viewModel) {
      super(0);
      this.viewModel = viewModel;
   }

   public final void loadMore() {
      // The factory is resolved through factoryOf, which creates it lazily; when no source exists
      // yet, there is nothing to cancel.
      TraktRatedMediaDataSource source = (TraktRatedMediaDataSource) RatedMediaViewModel.factoryOf(this.viewModel).getSourceLiveData().getValue();
      if (source != null) {
         source.cancelRequests();
      }

   }

   @Override
   public Object invoke() {
      this.loadMore();
      return kotlin.Unit.INSTANCE;
   }
}
