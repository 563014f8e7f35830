/*
 * Builds the paged movie-detail list for one movie id and exposes its load states as LiveData. The
 * constructor creates a MovieDetailDataSourceFactory from the service and the movie id.
 * createListing then wraps that factory in a LivePagedListBuilder. It derives the network, refresh
 * and data-presence streams by switching onto the factory's current MovieDataSource. The three
 * Movie action objects and the retry method all look up that source at call time, so they act on
 * whichever instance the factory holds then. onCleared runs the listing's clear-jobs callback
 * first.
 */
package com.briribex.movieshows.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.briribex.movieshows.api.ApiClients;
import com.briribex.movieshows.datasources.MovieDetailDataSourceFactory;
import com.briribex.movieshows.lists.SyncResult;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedMovie;
import com.briribex.movieshows.paging.Listing;
import com.briribex.movieshows.paging2.MovieDataSource;

import kotlin.jvm.internal.Intrinsics;

public final class MovieDetailViewModel extends ViewModel {
   private LiveData<PagedList<TraktExtendedMovie>> dataLiveData;
   private final MovieDetailDataSourceFactory dataFactory;
   /**
    * Assigned once in createListing. The checks against null below mirror a Kotlin lateinit
    * property.
    */
   private Listing<TraktExtendedMovie> listing;
   private LiveData<SyncResult> networkState;
   private final String movieId;
   private LiveData<SyncResult> refreshState;
   private LiveData<Boolean> hasData;
   private final ApiClients service;

   /**
    * Static accessor that lets the Movie action classes reach the private factory from outside
    * this class.
    */
   public static final MovieDetailDataSourceFactory dataFactoryOf(MovieDetailViewModel $this) {
      return $this.dataFactory;
   }

   private final void createListing() {
      // With an initial hint of 40 and a page size of 20, the first load asks for 40 items and
      // each later load asks for 20. Placeholders are off, so the list holds only loaded items.
      PagedList.Config pagedListConfig = (new PagedList.Config.Builder()).setEnablePlaceholders(false).setInitialLoadSizeHint(40).setPageSize(20).build();
      Intrinsics.checkNotNullExpressionValue(pagedListConfig, "Builder()\n              … .setPageSize(20).build()");
      MovieDetailDataSourceFactory factory = this.dataFactory;
      LiveData pagedList = (new LivePagedListBuilder<>(factory, pagedListConfig)).build();
      Intrinsics.checkNotNullExpressionValue(pagedList, "LivePagedListBuilder(dat… pagedListConfig).build()");
      // Network state comes from getAfterLoadState, data presence from getLoading and initial
      // state from getInitialLoadState. switchMap re-subscribes whenever the factory's source
      // LiveData changes.
      LiveData networkStateData = Transformations.switchMap(this.dataFactory.getSourceLiveData(), source -> source.getAfterLoadState());
      LiveData emptyStateData = Transformations.switchMap(this.dataFactory.getSourceLiveData(), source -> source.getLoading());
      LiveData initialLoadingData = Transformations.switchMap(this.dataFactory.getSourceLiveData(), source -> source.getInitialLoadState());
      Intrinsics.checkNotNullExpressionValue(networkStateData, "switchMap(dataFactory.tr…rkState\n                }");
      Intrinsics.checkNotNullExpressionValue(initialLoadingData, "switchMap(dataFactory.tr…Loading\n                }");
      Intrinsics.checkNotNullExpressionValue(emptyStateData, "switchMap(dataFactory.tr…tyState\n                }");
      // The actions hold this view model, not a source, so each invoke resolves the source that is
      // current at that moment.
      MovieInvalidateAction invalidateAction = new MovieInvalidateAction(this);
      MovieRetryAction retryAction = new MovieRetryAction(this);
      MovieRefreshAction refreshAction = new MovieRefreshAction(this);
      Listing<TraktExtendedMovie> created = new Listing<>(pagedList, networkStateData, initialLoadingData, emptyStateData, invalidateAction, retryAction, refreshAction);
      this.listing = created;
      this.dataLiveData = created.getPagedList();
      Listing<TraktExtendedMovie> current = this.listing;
      // Cannot fire right after the assignment above. It throws
      // UninitializedPropertyAccessException only if listing is still null.
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("listing");
      }

      this.networkState = current.getNetworkState();
      current = this.listing;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("listing");
      }

      this.refreshState = current.getRefreshState();
      current = this.listing;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("listing");
      }

      // hasData is fed by each source's getLoading stream through the listing's empty-state slot.
      this.hasData = current.getEmptyState();
   }

   @Override
   protected void onCleared() {
      Listing<TraktExtendedMovie> current = this.listing;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("listing");
      }

      // The listing's clear-jobs callback runs before super.onCleared.
      current.getClearCoroutineJobs().invoke();
      super.onCleared();
   }

   public final LiveData<Boolean> getHasData() {
      return this.hasData;
   }

   public final LiveData<PagedList<TraktExtendedMovie>> getPagedList() {
      return this.dataLiveData;
   }

   public final LiveData<SyncResult> getNetworkState() {
      return this.networkState;
   }

   public final LiveData<SyncResult> getRefreshState() {
      return this.refreshState;
   }

   /**
    * Invalidates the current MovieDataSource, if one exists. A null value from getValue skips the
    * call.
    */
   public final void retry() {
      MovieDataSource dataSource = (MovieDataSource)this.dataFactory.getSourceLiveData().getValue();
      if (dataSource != null) {
         dataSource.invalidate();
      }

   }

   /**
    * Routes through the listing's getRetry callback rather than through the source, so it depends
    * on createListing having run.
    */
   public final void refresh() {
      Listing<TraktExtendedMovie> current = this.listing;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("listing");
      }

      current.getRetry().invoke();
   }

   public MovieDetailViewModel(ApiClients service, String movieId) {
      super();
      Intrinsics.checkNotNullParameter(service, "service");
      Intrinsics.checkNotNullParameter(movieId, "movieId");
      this.service = service;
      this.movieId = movieId;
      // The factory gets the movie id once here and must be assigned before createListing reads
      // it.
      this.dataFactory = new MovieDetailDataSourceFactory(this.service, this.movieId);
      this.createListing();
   }
}
