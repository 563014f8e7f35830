/*
 * Zero-argument callback that calls retry on the history source currently held by the factory that
 * TraktHistoryViewModel.dataFactoryOf returns. It does not invalidate, and returns Unit for Kotlin
 * callers.
 */
package com.briribex.movieshows.viewmodels;

import com.briribex.movieshows.paging2.TraktHistoryDataSource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ProfileRefreshAction extends Lambda implements Function0 {
   final TraktHistoryViewModel viewModel;

   ProfileRefreshAction(TraktHistoryViewModel viewModel) {
      super(0);
      this.viewModel = viewModel;
   }

   public final void refresh() {
      // With no source published yet, nothing is retried.
      TraktHistoryDataSource source = (TraktHistoryDataSource) TraktHistoryViewModel.dataFactoryOf(this.viewModel).getSourceLiveData().getValue();
      if (source != null) {
         source.retry();
      }

   }

   @Override
   public Object invoke() {
      this.refresh();
      return kotlin.Unit.INSTANCE;
   }
}
