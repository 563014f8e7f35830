/*
 * Builds the ViewModelProvider.Factory objects used by the app's screens, all through static
 * methods. Methods that take a Context create fresh API clients on each call, wrap them in a
 * repository or listing data source and hand that to a factory. Methods that take an ApiClients
 * pass it, with the given ids or flags, straight through. The only state reached across calls is
 * the BoxStore read from ObjectBoxHolder for the movie and show listing sources.
 */
package com.briribex.movieshows;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider.Factory;

import com.briribex.movieshows.api.ApiClients;
import com.briribex.movieshows.api.CachedApiClients;
import com.briribex.movieshows.api.TimeoutApiClients;
import com.briribex.movieshows.db.entities.TraktMovieEntity;
import com.briribex.movieshows.db.entities.TraktShowEntity;
import com.briribex.movieshows.repository.PeopleRepository;
import com.briribex.movieshows.repository.TraktListRepository;
import com.briribex.movieshows.repository.TraktSyncRepository;
import com.briribex.movieshows.movie.MovieListingFactory;
import com.briribex.movieshows.movie.MovieRepository;
import com.briribex.movieshows.remote.ShowDataRepository;
import com.briribex.movieshows.remote.TVShowListingFactory;
import com.briribex.movieshows.viewmodels.factories.AccountViewModelFactory;
import com.briribex.movieshows.viewmodels.factories.BaseViewModelFactory;
import com.briribex.movieshows.viewmodels.factories.DetailViewModelFactory;
import com.briribex.movieshows.viewmodels.factories.ListViewModelFactory;
import com.briribex.movieshows.viewmodels.factories.QueryViewModelFactory;
import com.briribex.movieshows.viewmodel.ShowDataViewModelFactory;
import com.briribex.movieshows.viewmodel.ShowListingViewModelFactory;
import com.briribex.movieshows.viewmodel.factory.CommentViewModelFactory;
import com.briribex.movieshows.viewmodel.factory.EpisodeViewModelFactory;
import com.briribex.movieshows.viewmodel.factory.MovieViewModelFactory;
import com.briribex.movieshows.viewmodel.factory.ProfileViewModelFactory;
import com.briribex.movieshows.viewmodel.factory.SearchViewModelFactory;
import com.briribex.movieshows.viewmodel.factory.ShowViewModelFactory;
import com.briribex.movieshows.viewmodel.factory.TypeViewModelFactory;
import com.briribex.movieshows.viewmodel.factory.UserSlugViewModelFactory;
import com.briribex.movieshows.viewmodel.factory.UserViewModelFactory;

import io.objectbox.Box;
import io.objectbox.BoxStore;

public final class ViewModelFactory {
  /**
   * This is the single shared instance, and the private constructor blocks any other. The factory
   * methods are static, so callers reach them without it.
   */
  public static final ViewModelFactory INSTANCE = new ViewModelFactory();

  private ViewModelFactory() {
  }

  /**
   * Looks the store up on every call. While ObjectBoxHolder returns no store, the result is null,
   * and that null is handed on to the listing factory.
   */
  private static Box<TraktMovieEntity> createMovieBox() {
    BoxStore boxStore = ObjectBoxHolder.INSTANCE.getBoxStore();
    Box<TraktMovieEntity> movieBox = (boxStore == null) ? null : boxStore.boxFor(TraktMovieEntity.class);
    return movieBox;
  }

  private static Box<TraktShowEntity> createShowBox() {
    BoxStore boxStore = ObjectBoxHolder.INSTANCE.getBoxStore();
    Box<TraktShowEntity> showBox = (boxStore == null) ? null : boxStore.boxFor(TraktShowEntity.class);
    return showBox;
  }

  /**
   * Each call builds a new ApiClients from the context, so the listing sources made here never
   * share a client instance.
   */
  private static MovieListingFactory createMovieDataSource(Context context) {
    ApiClients apiClients = new ApiClients(context);
    return new MovieListingFactory(context, apiClients, createMovieBox());
  }

  private static TVShowListingFactory createShowDataSource(Context context) {
    ApiClients apiClients = new ApiClients(context);
    return new TVShowListingFactory(context, apiClients, createShowBox());
  }

  /**
   * The sync repository receives two client sets built from the same context: a plain ApiClients
   * and a TimeoutApiClients.
   */
  public static Factory createSettingsViewModel(Context context) {
    ApiClients apiClients = new ApiClients(context);
    return new QueryViewModelFactory(new TraktSyncRepository(apiClients, new TimeoutApiClients(context)));
  }

  public static Factory createHistoryViewModel(Context context) {
    ApiClients apiClients = new ApiClients(context);
    // CachedApiClients gets the same arguments (context, 0, 0, 6, null) here as in
    // createWatchStatsViewModel, createShowCollectionViewModel and createOmdbRatingsViewModel.
    return new BaseViewModelFactory(new TraktListRepository(apiClients, new CachedApiClients(context, 0, 0, 6, null)));
  }

  /**
   * The ApiClients passed in is used as given rather than built here, so the caller decides which
   * client instance the view model works with.
   */
  public static Factory createCommentViewModel(ApiClients service, String commentId) {
    return new CommentViewModelFactory(service, commentId);
  }

  public static Factory createUserListViewModel(ApiClients service, boolean isSelf, String userSlug) {
    return new UserSlugViewModelFactory(service, isSelf, userSlug);
  }

  public static Factory createCommentRepliesViewModel(ApiClients service, String type) {
    return new TypeViewModelFactory(service, type);
  }

  public static Factory createCustomListItemViewModel(ApiClients service, String userId, String listId, String contentType, String traktId, String seasonNum, String episodeNum) {
    return new EpisodeViewModelFactory(service, userId, listId, contentType, traktId, seasonNum, episodeNum);
  }

  public static Factory createWatchStatsViewModel(Context context) {
    ApiClients apiClients = new ApiClients(context);
    return new ListViewModelFactory(new MovieRepository(apiClients, new CachedApiClients(context, 0, 0, 6, null)));
  }

  public static Factory createMovieCollectionViewModel(Context context) {
    return new DetailViewModelFactory(createMovieDataSource(context));
  }

  public static Factory createShowCollectionViewModel(Context context) {
    return new AccountViewModelFactory(new PeopleRepository(new ApiClients(context), new CachedApiClients(context, 0, 0, 6, null)));
  }

  public static Factory createUserRatingsViewModel(ApiClients service, boolean isSelf, String userSlug) {
    return new ProfileViewModelFactory(service, isSelf, userSlug);
  }

  public static Factory createSearchViewModel(ApiClients service, String searchType) {
    return new SearchViewModelFactory(service, searchType);
  }

  public static Factory createMovieDetailViewModel(ApiClients service, String movieId) {
    return new MovieViewModelFactory(service, movieId);
  }

  public static Factory createShowDetailViewModel(ApiClients service, String showId) {
    return new ShowViewModelFactory(service, showId);
  }

  public static Factory createOmdbRatingsViewModel(Context context) {
    return new ShowDataViewModelFactory(new ShowDataRepository(new ApiClients(context), new CachedApiClients(context, 0, 0, 6, null)));
  }

  public static Factory createShowWatchStatsViewModel(Context context) {
    return new ShowListingViewModelFactory(createShowDataSource(context));
  }

  public static Factory createUserProfileViewModel(ApiClients service, String userId) {
    return new UserViewModelFactory(service, userId);
  }
}
