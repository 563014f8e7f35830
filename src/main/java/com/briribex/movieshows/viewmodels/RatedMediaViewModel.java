/*
 * Pages a user's rated media, with sort and rating filters kept as mutable fields that the data
 * source factory reads through provider callbacks. RatedMediaFactoryProvider creates the factory
 * lazily. Nothing is paged until load stores the filters, builds the paged list and the state
 * streams, and marks the model initialized. After that, filter replaces both values and
 * invalidates the current source, so the next source reads them. The LiveData getters return null
 * before load.
 */
package com.briribex.movieshows.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.briribex.movieshows.api.ApiClients;
import com.briribex.movieshows.lists.SyncResult;
import com.briribex.movieshows.models.trakt.traktMedia.TraktRatedMediaExtended;
import com.briribex.movieshows.paging.Listing;
import com.briribex.movieshows.datasources.RatedMediaDataSourceFactory;
import com.briribex.movieshows.paging2.TraktRatedMediaDataSource;

import androidx.paging.PagedList.Config.Builder;
import androidx.paging.PagedList.Config;
import androidx.paging.PagedList;
import androidx.paging.LivePagedListBuilder;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class RatedMediaViewModel extends BaseListViewModel {
   // data source factory, created on first access
   private final Lazy listingFactoryLazy;
   private LiveData<Boolean> initialLoading;
   private Listing<TraktRatedMediaExtended> listing;
   private LiveData<SyncResult> networkState;
   /**
    * Passed to the factory once, when the lazy value is first created.
    */
   private final boolean own;
   private LiveData<PagedList<TraktRatedMediaExtended>> pagedList;
   private LiveData<SyncResult> refreshState;
   private String ratingBy;
   private final ApiClients service;
   private String sortBy;
   private final String userSlug;

   public RatedMediaViewModel(ApiClients service, boolean own, String userSlug) {
      super();
      this.service = service;
      this.own = own;
      this.userSlug = userSlug;
      this.sortBy = "all";
      // Empty until load or filter stores a rating filter.
      this.ratingBy = "";
      // The provider captures this, so the factory can read the current filters and user slug
      // whenever it needs them.
      this.listingFactoryLazy = LazyKt.lazy(new RatedMediaFactoryProvider(this));
   }

   private final void setRatingBy(String ratingBy) {
      this.ratingBy = ratingBy;
   }

   private final void setSortBy(String sortBy) {
      this.sortBy = sortBy;
   }

   /**
    * Static bridge for the action classes; the first call to it builds the lazy factory.
    */
   public static final RatedMediaDataSourceFactory factoryOf(RatedMediaViewModel viewModel) {
      return viewModel.getListingFactory();
   }

   private final RatedMediaDataSourceFactory getListingFactory() {
      // Kotlin's default lazy mode is synchronized, so concurrent first reads still produce a
      // single factory.
      return (RatedMediaDataSourceFactory) this.listingFactoryLazy.getValue();
   }

   private final String getRatingBy() {
      return this.ratingBy;
   }

   private final String getSortBy() {
      return this.sortBy;
   }

   /**
    * The three mappers below each pick one LiveData off the current source for the switchMap calls
    * in load.
    */
   private static final LiveData networkStateOf(TraktRatedMediaDataSource source) {
      return source.getLoadMoreState();
   }

   private static final LiveData emptyStateOf(TraktRatedMediaDataSource source) {
      return source.getHasMore();
   }

   private static final LiveData initialLoadingOf(TraktRatedMediaDataSource source) {
      return source.getInitialState();
   }

   /**
    * RatingByProvider calls this each time the factory asks for the rating filter.
    */
   public static final String ratingByOf(RatedMediaViewModel viewModel) {
      return viewModel.getRatingBy();
   }

   /**
    * Stores both filters before calling invalidate on the current source, so the providers already return
    * the new values when they are read. With no source yet, the values are only stored.
    */
   public final void filter(String sortBy, String ratingBy) {
      this.setSortBy(sortBy);
      this.setRatingBy(ratingBy);
      TraktRatedMediaDataSource source = this.getListingFactory().getSourceLiveData().getValue();
      if (source != null) {
         source.invalidate();
      }

   }

   public final LiveData<Boolean> getInitialLoading() {
      return this.initialLoading;
   }

   public final LiveData<PagedList<TraktRatedMediaExtended>> getPagedList() {
      return this.pagedList;
   }

   public final LiveData<SyncResult> getNetworkState() {
      return this.networkState;
   }

   public final LiveData<SyncResult> getRefreshState() {
      return this.refreshState;
   }

   /**
    * Must run before the getters or retry are used. Each call builds a new LivePagedListBuilder
    * and replaces the listing and every exposed LiveData, so observers attached earlier keep
    * watching the old objects.
    */
   public final void load(String sortBy, String ratingBy) {
      this.setSortBy(sortBy);
      this.setRatingBy(ratingBy);
      // Asks for 40 items on the first load and pages of 20 after that; placeholders are off.
      Config config = (new Builder()).setEnablePlaceholders(false).setInitialLoadSizeHint(40).setPageSize(20).build();
      RatedMediaDataSourceFactory factory = this.getListingFactory();
      // The filters are stored above before this point, so any source the builder creates from
      // here on reads the new values through the providers.
      LiveData pagedListData = (new LivePagedListBuilder<>(factory, config)).build();
      // Network state maps to getLoadMoreState, empty state to getHasMore, and initial loading
      // to getInitialState.
      LiveData networkStateData = Transformations.switchMap(this.getListingFactory().getSourceLiveData(), RatedMediaViewModel::networkStateOf);
      LiveData emptyStateData = Transformations.switchMap(this.getListingFactory().getSourceLiveData(), RatedMediaViewModel::emptyStateOf);
      LiveData initialLoadingData = Transformations.switchMap(this.getListingFactory().getSourceLiveData(), RatedMediaViewModel::initialLoadingOf);
      // Each action holds this view model and looks up the factory's current source when invoked.
      InvalidateRatedMediaAction invalidateAction = new InvalidateRatedMediaAction(this);
      RetryRatedMediaAction retryAction = new RetryRatedMediaAction(this);
      InvalidateRatedMediaBoundAction loadMoreAction = new InvalidateRatedMediaBoundAction(this);
      this.listing = new Listing<>(pagedListData, networkStateData, initialLoadingData, emptyStateData, invalidateAction, retryAction, loadMoreAction);
      this.pagedList = this.listing.getPagedList();
      this.networkState = this.listing.getNetworkState();
      this.refreshState = this.listing.getRefreshState();
      this.initialLoading = this.listing.getEmptyState();
      // Set last, so the flag turns true only once every field above has been assigned.
      this.setInitialized(true);
   }

   @Override
   protected void onCleared() {
      // listing stays null when load never ran; cleanup is skipped in that case.
      if (this.listing != null) {
         this.listing.getClearCoroutineJobs().invoke();
         this.listing.getClearCoroutineJobs().invoke();
      }
      super.onCleared();
   }

   /**
    * Throws NullPointerException if called before load, since listing is still null then.
    */
   public final void retry() {
      this.listing.getRetry().invoke();
   }

   /**
    * The static accessors below expose private fields to the provider and action classes, which
    * call them at invoke time.
    */
   public static final ApiClients serviceOf(RatedMediaViewModel viewModel) {
      return viewModel.service;
   }

   public static final String sortByOf(RatedMediaViewModel viewModel) {
      return viewModel.getSortBy();
   }

   public static final String userSlugOf(RatedMediaViewModel viewModel) {
      return viewModel.userSlug;
   }

   public static final boolean isOwnOf(RatedMediaViewModel viewModel) {
      return viewModel.own;
   }
}
