/*
 * Zero-argument Kotlin function bound to one LikedMediaViewModel. Invoking it calls retry on the
 * factory's current liked-media source and returns Unit for the Function0 contract.
 */
package com.briribex.movieshows.viewmodels;

import com.briribex.movieshows.paging2.LikedMediaDataSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LikedRetryAction extends Lambda implements Function0 {
   final LikedMediaViewModel viewModel;

   LikedRetryAction(LikedMediaViewModel viewModel) {
      super(0);
      this.viewModel = viewModel;
   }

   public final void retryLiked() {
      LikedMediaDataSource dataSource = (LikedMediaDataSource)LikedMediaViewModel.dataFactoryOf(this.viewModel).getSourceLiveData().getValue();
      // Skipped when the factory's LiveData holds no source yet.
      if (dataSource != null) {
         dataSource.retry();
      }

   }

   @Override
   public Object invoke() {
      this.retryLiked();
      return Unit.INSTANCE;
   }
}
