/*
 * Returns the RatedMediaViewModel's user slug on each call; RatedMediaFactoryProvider passes it to
 * the rated-media factory as a provider.
 */
package com.briribex.movieshows.viewmodels;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class UserSlugProvider extends Lambda<String> implements Function0<String> {
   final RatedMediaViewModel viewModel;

   UserSlugProvider(RatedMediaViewModel viewModel) {
      super(0);
      this.viewModel = viewModel;
   }

   @Override
   public final String invoke() {
      return RatedMediaViewModel.userSlugOf(this.viewModel);
   }
}
