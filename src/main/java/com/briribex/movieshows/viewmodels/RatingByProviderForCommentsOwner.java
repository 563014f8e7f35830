/*
 * Returns TraktHistoryViewModel.endAtOf for its view model on every call.
 * RatedMediaDataFactoryProvider passes it to the history factory as the fifth constructor
 * argument.
 */
package com.briribex.movieshows.viewmodels;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RatingByProviderForCommentsOwner extends Lambda<String> implements Function0<String> {
   final TraktHistoryViewModel viewModel;

   RatingByProviderForCommentsOwner(TraktHistoryViewModel viewModel) {
      super(0);
      this.viewModel = viewModel;
   }

   @Override
   public final String invoke() {
      return TraktHistoryViewModel.endAtOf(this.viewModel);
   }
}
