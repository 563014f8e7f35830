/*
 * Zero-argument callback that invalidates the rated-media source currently held by a
 * RatedMediaViewModel's factory, so that paging rebuilds from a new source. invoke returns Unit
 * for Kotlin callers.
 */
package com.briribex.movieshows.viewmodels;

import androidx.paging.DataSource;

import com.briribex.movieshows.paging2.TraktRatedMediaDataSource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InvalidateRatedMediaAction extends Lambda implements Function0 {
   final RatedMediaViewModel viewModel;

   InvalidateRatedMediaAction(RatedMediaViewModel viewModel) {
      super(0);
      this.viewModel = viewModel;
   }

   public final void invalidate() {
      // factoryOf forces the lazy factory into existence; when it has no source yet, nothing is
      // invalidated.
      DataSource source = (TraktRatedMediaDataSource) RatedMediaViewModel.factoryOf(this.viewModel).getSourceLiveData().getValue();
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
