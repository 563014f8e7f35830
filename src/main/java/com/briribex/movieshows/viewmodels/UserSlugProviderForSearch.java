/*
 * Returns TraktHistoryViewModel.userSlugOf for its view model on each call;
 * RatedMediaDataFactoryProvider passes it to the history factory as its last argument.
 */
package com.briribex.movieshows.viewmodels;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class UserSlugProviderForSearch extends Lambda<String> implements Function0<String> {
   final TraktHistoryViewModel viewModel;

   UserSlugProviderForSearch(TraktHistoryViewModel viewModel) {
      super(0);
      this.viewModel = viewModel;
   }

   @Override
   public final String invoke() {
      return TraktHistoryViewModel.userSlugOf(this.viewModel);
   }
}
