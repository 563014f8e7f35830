/*
 * Zero-argument function handed to the liked-media factory. Each invoke returns the owning view
 * model's type, read through the static typeOf accessor.
 */
package com.briribex.movieshows.viewmodels;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LikedTypeSupplier extends Lambda<String> implements Function0<String> {
   final LikedMediaViewModel viewModel;

   LikedTypeSupplier(LikedMediaViewModel viewModel) {
      super(0);
      this.viewModel = viewModel;
   }

   @Override
   public final String invoke() {
      return LikedMediaViewModel.typeOf(this.viewModel);
   }
}
