package com.briribex.movieshows.viewmodels;

import com.briribex.movieshows.api.ApiClients;
import com.briribex.movieshows.datasources.RatedMediaDataSourceFactory;

import kotlin.l0.c.a_2;
import kotlin.l0.d.p;

/**
 * Builds the rated media factory. The service and the ownership flag are read once here. The other
 * inputs are passed as providers so that values set later by load or filter still reach the
 * factory.
 */
final class RatedMediaFactoryProvider extends p<RatedMediaDataSourceFactory> implements a_2<RatedMediaDataSourceFactory> {
   final RatedMediaViewModel viewModel;

   RatedMediaFactoryProvider(RatedMediaViewModel viewModel) {
      super(0);
      this.viewModel = viewModel;
   }

   @Override
   public final RatedMediaDataSourceFactory d() {
      ApiClients service = RatedMediaViewModel.serviceOf(this.viewModel);
      boolean own = RatedMediaViewModel.isOwnOf(this.viewModel);
      return new RatedMediaDataSourceFactory(service, own, new CommentArgsProvider(this.viewModel), new RatingByProvider(this.viewModel), new UserSlugProvider(this.viewModel));
   }
}
