/*
 * Builds a HistoryDataSourceFactory for a TraktHistoryViewModel. The service and own-list flag are
 * read once at build time. Four providers read the view model's sortByOf, startAtOf, endAtOf and
 * userSlugOf each time they are invoked.
 */
package com.briribex.movieshows.viewmodels;

import com.briribex.movieshows.api.ApiClients;
import com.briribex.movieshows.datasources.HistoryDataSourceFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RatedMediaDataFactoryProvider extends Lambda<HistoryDataSourceFactory> implements Function0<HistoryDataSourceFactory> {
   final TraktHistoryViewModel viewModel;

   RatedMediaDataFactoryProvider(TraktHistoryViewModel viewModel) {
      super(0);
      this.viewModel = viewModel;
   }

   @Override
   public final HistoryDataSourceFactory invoke() {
      ApiClients service = TraktHistoryViewModel.serviceOf(this.viewModel);
      boolean ownList = TraktHistoryViewModel.isOwnListOf(this.viewModel);
      // Each provider captures the view model itself rather than a value, so later changes to
      // those fields reach sources created afterwards.
      return new HistoryDataSourceFactory(service, ownList, new ProfileSortProvider(this.viewModel), new SortByProvider(this.viewModel), new RatingByProviderForCommentsOwner(this.viewModel), new UserSlugProviderForSearch(this.viewModel));
   }
}
