/*
 * Pages search results for one fixed search type and keeps the query as a mutable field. The
 * constructor creates a SearchDataSourceFactory with a SearchTypeProvider that reads the current
 * query. It then builds the paged list and three switchMap state streams on the factory's source
 * LiveData. search stores a new query and invalidates the current source, so the next source reads
 * it. Invalidate, retry and refresh actions in a Listing resolve the current source when invoked.
 */
package com.briribex.movieshows.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.Transformations;

import com.briribex.movieshows.api.ApiClients;
import com.briribex.movieshows.lists.SyncResult;
import com.briribex.movieshows.models.trakt.traktMedia.TraktSearchItem;
import com.briribex.movieshows.paging.Listing;
import com.briribex.movieshows.datasources.SearchDataSourceFactory;
import com.briribex.movieshows.paging2.TraktSearchDataSource;

import androidx.paging.PagedList.Config.Builder;
import androidx.paging.PagedList.Config;
import androidx.paging.PagedList;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;

public final class SearchViewModel extends ViewModel {
   private final SearchDataSourceFactory dataSource;
   private LiveData<Boolean> initialLoading;
   private Listing<TraktSearchItem> listing;
   private LiveData<SyncResult> networkState;
   private LiveData<PagedList<TraktSearchItem>> pagedList;
   private LiveData<SyncResult> refreshState;
   /**
    * Starts empty; search replaces it, and the factory reads it through getSearchType.
    */
   private String searchQuery;
   private final String searchType;
   private final ApiClients service;

   public SearchViewModel(ApiClients service, String searchType) {
      super();
      this.service = service;
      this.searchType = searchType;
      this.searchQuery = "";
      // The provider holds this view model, so the factory reads the query at each call;
      // searchType is also passed as a fixed value.
      this.dataSource = new SearchDataSourceFactory(service, new SearchTypeProvider(this), searchType);
      // Runs after the factory is assigned, because every stream and action built there reads
      // this.dataSource.
      this.initListing();
   }

   /**
    * Static bridge used by the action classes; it returns the same factory instance on every call.
    */
   public static final SearchDataSourceFactory getDataSource(SearchViewModel viewModel) {
      return viewModel.dataSource;
   }

   private final String getSearchQuery() {
      return this.searchQuery;
   }

   // returns the current search query for the data source factory
   public static final String getSearchType(SearchViewModel viewModel) {
      return viewModel.getSearchQuery();
   }

   private final void initListing() {
      // Asks for 40 items on the first load and pages of 20 after that; with placeholders off, the
      // list holds only loaded items.
      Config config = (new Builder()).setEnablePlaceholders(false).setInitialLoadSizeHint(40).setPageSize(20).build();
      SearchDataSourceFactory factory = this.dataSource;
      LiveData pagedListData = (new LivePagedListBuilder<>(factory, config)).build();
      // switchMap follows whichever source the factory last published, so the states track the
      // source created after each invalidation.
      LiveData networkStateData = Transformations.switchMap(this.dataSource.getSourceLiveData(), SearchViewModel::getNetworkStateOf);
      LiveData emptyStateData = Transformations.switchMap(this.dataSource.getSourceLiveData(), SearchViewModel::getEmptyStateOf);
      LiveData initialLoadingData = Transformations.switchMap(this.dataSource.getSourceLiveData(), SearchViewModel::getInitialLoadingOf);
      // Each action holds this view model and looks up the factory's current source when invoked.
      InvalidateSearchAction invalidateAction = new InvalidateSearchAction(this);
      RetrySearchAction retryAction = new RetrySearchAction(this);
      RefreshSearchAction refreshAction = new RefreshSearchAction(this);
      this.listing = new Listing<>(pagedListData, networkStateData, initialLoadingData, emptyStateData, invalidateAction, retryAction, refreshAction);
      this.pagedList = this.listing.getPagedList();
      this.networkState = this.listing.getNetworkState();
      this.refreshState = this.listing.getRefreshState();
      this.initialLoading = this.listing.getEmptyState();
   }

   /**
    * The three mappers below each pick one LiveData off a source for the switchMap calls in
    * initListing.
    */
   private static final LiveData getEmptyStateOf(TraktSearchDataSource source) {
      return source.getEmptyState();
   }

   private static final LiveData getInitialLoadingOf(TraktSearchDataSource source) {
      return source.getInitialState();
   }

   private static final LiveData getNetworkStateOf(TraktSearchDataSource source) {
      return source.getAfterState();
   }

   private final void setSearchQuery(String searchQuery) {
      this.searchQuery = searchQuery;
   }

   @Override
   protected void onCleared() {
      // Runs the listing's cleanup callback before the base ViewModel clears.
      this.listing.getClearCoroutineJobs().invoke();
      super.onCleared();
   }

   public final LiveData<Boolean> getInitialLoading() {
      return this.initialLoading;
   }

   public final LiveData<PagedList<TraktSearchItem>> getPagedList() {
      return this.pagedList;
   }

   public final LiveData<SyncResult> getNetworkState() {
      return this.networkState;
   }

   public final LiveData<SyncResult> getRefreshState() {
      return this.refreshState;
   }

   /**
    * Delegates to whatever callback the listing returns from getRetry.
    */
   public final void refresh() {
      this.listing.getRetry().invoke();
   }

   /**
    * The query is stored before invalidating, so the replacement source reads the new query
    * through SearchTypeProvider. An empty string is stored like any other query. When no source
    * exists yet, the query is only stored.
    */
   public final void search(String searchQuery) {
      this.setSearchQuery(searchQuery);
      DataSource source = (TraktSearchDataSource) this.dataSource.getSourceLiveData().getValue();
      if (source != null) {
         source.invalidate();
      }

   }
}
