/*
 * Provides static entry points that start asynchronous Trakt requests for movies and shows. Each
 * method builds a Retrofit call from the Trakt service of the given ApiClients, always asks for
 * "full" detail, and hands the call to CallExtensionsKt.enqueue together with a request object
 * that holds the caller's onSuccess and onError. Results reach the caller only through those
 * callbacks, and the methods return nothing.
 */
package com.briribex.movieshows.api;

import com.briribex.movieshows.callbacks.CallExtensionsKt;
import com.briribex.movieshows.models.trakt.traktMedia.TraktCategoryMovieExtended;
import com.briribex.movieshows.models.trakt.traktMedia.TraktCategoryShowExtended;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedMovie;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedTVShow;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class TraktFetcher {
   public static final void fetchMovieCategories(ApiClients service, int page, Function1<? super List<TraktCategoryMovieExtended>, Unit> onSuccess, Function1<? super String, Unit> onError) {
      CallExtensionsKt.enqueue(service.getTraktService().getTraktMovieBoxOffice("full"), new MovieListEnqueuer(onSuccess, onError));
   }

   public static final void fetchMovieCategory(ApiClients service, int page, String period, String category, Function1<? super List<TraktCategoryMovieExtended>, Unit> onSuccess, Function1<? super String, Unit> onError) {
      // The limit is fixed at 20 items per page, and category and period are passed to the service
      // unchanged.
      CallExtensionsKt.enqueue(service.getTraktService().getTraktMovieWithPeriod(category, "full", page, 20, period), new MovieListCallbacks(onSuccess, onError));
   }

   public static final void fetchShowCategory(ApiClients service, int page, String period, String category, Function1<? super List<TraktCategoryShowExtended>, Unit> onSuccess, Function1<? super String, Unit> onError) {
      // The show variant mirrors fetchMovieCategory, with the same 20-item limit, but it wires its
      // callbacks through CategoryShowsRequest.
      CallExtensionsKt.enqueue(service.getTraktService().getTraktShowWithPeriod(category, "full", page, 20, period), new CategoryShowsRequest(onSuccess, onError));
   }

   public static final void fetchMovies(ApiClients service, int page, Function1<? super List<TraktExtendedMovie>, Unit> onSuccess, Function1<? super String, Unit> onError) {
      // Popular movies and popular shows use the same 20-item page size as the category fetches.
      CallExtensionsKt.enqueue(service.getTraktService().getTraktPopularMovies("full", page, 20), new MoviesRequest(onSuccess, onError));
   }

   public static final void fetchShows(ApiClients service, int page, Function1<? super List<TraktExtendedTVShow>, Unit> onSuccess, Function1<? super String, Unit> onError) {
      CallExtensionsKt.enqueue(service.getTraktService().getTraktPopularShows("full", page, 20), new ShowsRequest(onSuccess, onError));
   }
}
