package com.briribex.movieshows.viewmodels;

import com.briribex.movieshows.api.ApiClients;
import com.briribex.movieshows.datasources.HistoryDataSourceFactory;

import kotlin.l0.c.a_2;
import kotlin.l0.d.p;

/**
 * Builds the history factory. The service and the own-list flag are read once. The sort, start,
 * end and slug providers are read at call time, in the order the factory constructor takes them.
 */
final class RatedMediaDataFactoryProvider extends p<HistoryDataSourceFactory> implements a_2<HistoryDataSourceFactory> {
   final TraktHistoryViewModel viewModel;

   RatedMediaDataFactoryProvider(TraktHistoryViewModel viewModel) {
      super(0);
      this.viewModel = viewModel;
   }

   @Override
   public final HistoryDataSourceFactory d() {
      ApiClients service = TraktHistoryViewModel.serviceOf(this.viewModel);
      boolean ownList = TraktHistoryViewModel.isOwnListOf(this.viewModel);
      return new HistoryDataSourceFactory(service, ownList, new ProfileSortProvider(this.viewModel), new SortByProvider(this.viewModel), new RatingByProviderForCommentsOwner(this.viewModel), new UserSlugProviderForSearch(this.viewModel));
   }
}
