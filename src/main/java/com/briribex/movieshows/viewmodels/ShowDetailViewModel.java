/*
 * Builds the paged show-detail list for one show id and exposes its load states as LiveData. The
 * constructor creates a ShowDetailDataSourceFactory from the service and the show id.
 * createListing wraps that factory in a LivePagedListBuilder. It derives the network, refresh and
 * data-presence streams by switching onto the factory's current ShowListDataSource. The three Show
 * action objects and the retry method look up that source when called, so they act on whichever
 * instance the factory holds at that moment. onCleared runs the listing's clear-jobs callback
 * before the base cleanup.
 */
package com.briribex.movieshows.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.briribex.movieshows.api.ApiClients;
import com.briribex.movieshows.datasources.ShowDetailDataSourceFactory;
import com.briribex.movieshows.lists.SyncResult;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedTVShow;
import com.briribex.movieshows.paging.Listing;
import com.briribex.movieshows.paging2.ShowListDataSource;

import kotlin.jvm.internal.Intrinsics;

public final class ShowDetailViewModel extends ViewModel {
   /**
    * Assigned once in createListing. The null checks below behave like a Kotlin lateinit read.
    */
   private Listing<TraktExtendedTVShow> listing;
   private final ShowDetailDataSourceFactory dataFactory;
   private LiveData<PagedList<TraktExtendedTVShow>> dataLiveData;
   private final String showId;
   private LiveData<SyncResult> refreshState;
   private final ApiClients service;
   private LiveData<SyncResult> networkState;
   private LiveData<Boolean> hasData;

   /**
    * Static accessor through which the Show action classes reach the private factory.
    */
   public static final ShowDetailDataSourceFactory dataFactoryOf(ShowDetailViewModel $this) {
      return $this.dataFactory;
   }

   private final void createListing() {
      // The first load requests 40 items and each later page requests 20. With placeholders
      // disabled, the list size grows only as items arrive.
      PagedList.Config pagedListConfig = (new PagedList.Config.Builder()).setEnablePlaceholders(false).setInitialLoadSizeHint(40).setPageSize(20).build();
      Intrinsics.checkNotNullExpressionValue(pagedListConfig, "Builder()\n              … .setPageSize(20).build()");
      ShowDetailDataSourceFactory factory = this.dataFactory;
      LiveData pagedList = (new LivePagedListBuilder<>(factory, pagedListConfig)).build();
      Intrinsics.checkNotNullExpressionValue(pagedList, "LivePagedListBuilder(dat… pagedListConfig).build()");
      // Here network state comes from getLoadMoreState, data presence from getHasMore and initial
      // state from getInitialState. switchMap moves each stream to a new source whenever the
      // factory's LiveData changes.
      LiveData networkStateData = Transformations.switchMap(this.dataFactory.getSourceLiveData(), source -> source.getLoadMoreState());
      LiveData emptyStateData = Transformations.switchMap(this.dataFactory.getSourceLiveData(), source -> source.getHasMore());
      LiveData initialLoadingData = Transformations.switchMap(this.dataFactory.getSourceLiveData(), source -> source.getInitialState());
      Intrinsics.checkNotNullExpressionValue(networkStateData, "switchMap(dataFactory.tr…rkState\n                }");
      Intrinsics.checkNotNullExpressionValue(initialLoadingData, "switchMap(dataFactory.tr…Loading\n                }");
      Intrinsics.checkNotNullExpressionValue(emptyStateData, "switchMap(dataFactory.tr…tyState\n                }");
      // Each action holds this view model and resolves the factory's current source only when
      // invoked.
      ShowInvalidateAction invalidateAction = new ShowInvalidateAction(this);
      ShowRetryAction retryAction = new ShowRetryAction(this);
      ShowRefreshAction refreshAction = new ShowRefreshAction(this);
      Listing<TraktExtendedTVShow> created = new Listing<>(pagedList, networkStateData, initialLoadingData, emptyStateData, invalidateAction, retryAction, refreshAction);
      this.listing = created;
      this.dataLiveData = created.getPagedList();
      Listing<TraktExtendedTVShow> current = this.listing;
      // listing is non-null right after the assignment above. The check throws
      // UninitializedPropertyAccessException only for a null read.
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

      // hasData ends up backed by each source's getHasMore stream.
      this.hasData = current.getEmptyState();
   }

   @Override
   protected void onCleared() {
      Listing<TraktExtendedTVShow> current = this.listing;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("listing");
      }

      // Runs the listing's clear-jobs callback before super.onCleared.
      current.getClearCoroutineJobs().invoke();
      super.onCleared();
   }

   public final LiveData<Boolean> getHasData() {
      return this.hasData;
   }

   public final LiveData<PagedList<TraktExtendedTVShow>> getPagedList() {
      return this.dataLiveData;
   }

   public final LiveData<SyncResult> getNetworkState() {
      return this.networkState;
   }

   public final LiveData<SyncResult> getRefreshState() {
      return this.refreshState;
   }

   /**
    * Invalidates the current ShowListDataSource, and skips the call when the factory holds none
    * yet.
    */
   public final void retry() {
      ShowListDataSource dataSource = (ShowListDataSource)this.dataFactory.getSourceLiveData().getValue();
      if (dataSource != null) {
         dataSource.invalidate();
      }

   }

   /**
    * Uses the listing's getRetry callback instead of the source, so it needs createListing to have
    * run.
    */
   public final void refresh() {
      Listing<TraktExtendedTVShow> current = this.listing;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("listing");
      }

      current.getRetry().invoke();
   }

   public ShowDetailViewModel(ApiClients service, String showId) {
      super();
      Intrinsics.checkNotNullParameter(service, "service");
      Intrinsics.checkNotNullParameter(showId, "showId");
      this.service = service;
      this.showId = showId;
      // The show id is passed to the factory once here. The factory must be set before
      // createListing reads it.
      this.dataFactory = new ShowDetailDataSourceFactory(this.service, this.showId);
      this.createListing();
   }
}
