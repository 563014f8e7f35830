/*
 * Initializer for RatedMediaViewModel's lazy factory. It builds a RatedMediaDataSourceFactory from
 * the service and own flag, read once. It also passes providers that read the view model's rating
 * filter and user slug afresh on each call.
 */
package com.briribex.movieshows.viewmodels;

import com.briribex.movieshows.api.ApiClients;
import com.briribex.movieshows.datasources.RatedMediaDataSourceFactory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RatedMediaFactoryProvider extends Lambda<RatedMediaDataSourceFactory> implements Function0<RatedMediaDataSourceFactory> {
   final RatedMediaViewModel viewModel;

   RatedMediaFactoryProvider(RatedMediaViewModel viewModel) {
      super(0);
      this.viewModel = viewModel;
   }

   @Override
   public final RatedMediaDataSourceFactory invoke() {
      ApiClients service = RatedMediaViewModel.serviceOf(this.viewModel);
      boolean own = RatedMediaViewModel.isOwnOf(this.viewModel);
      // Values stored later by load or filter reach new sources through these providers, because
      // they hold the view model and not copies of its fields.
      return new RatedMediaDataSourceFactory(service, own, new CommentArgsProvider(this.viewModel), new RatingByProvider(this.viewModel), new UserSlugProvider(this.viewModel));
   }
}
