/*
 * Zero-argument callback that invalidates the history source currently held by the factory that
 * TraktHistoryViewModel.dataFactoryOf returns, so paging rebuilds. invoke returns Unit for Kotlin
 * callers.
 */
package com.briribex.movieshows.viewmodels;

import androidx.paging.DataSource;

import com.briribex.movieshows.paging2.TraktHistoryDataSource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ProfileInvalidateAction extends Lambda implements Function0 {
   final TraktHistoryViewModel viewModel;

   ProfileInvalidateAction(TraktHistoryViewModel viewModel) {
      super(0);
      this.viewModel = viewModel;
   }

   public final void invalidate() {
      // The source is read at call time, and the call does nothing while the factory has no
      // source.
      DataSource source = (TraktHistoryDataSource) TraktHistoryViewModel.dataFactoryOf(this.viewModel).getSourceLiveData().getValue();
      if (source != null) {
         source.invalidate();
      }

   }

   @Override
   public Object invoke() {
      this.invalidate();
      return kotlin.Unit.INSTANCE;
   }
}
