/*
 * Builds a paged list of liked media and exposes its load states as LiveData. The constructor
 * creates a LikedMediaDataSourceFactory and gives it the type string through a LikedTypeSupplier.
 * createListing then wraps that factory in a LivePagedListBuilder. It also derives the network,
 * refresh and data-presence streams by switching onto whichever source the factory currently
 * holds. The three Liked action objects reach back through dataFactoryOf to act on that same
 * current source. onCleared runs the listing's clear-jobs callback before the base ViewModel
 * cleanup.
 */
package com.briribex.movieshows.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.briribex.movieshows.api.ApiClients;
import com.briribex.movieshows.datasources.LikedMediaDataSourceFactory;
import com.briribex.movieshows.lists.SyncResult;
import com.briribex.movieshows.models.trakt.traktMedia.LikedMedia;
import com.briribex.movieshows.paging.Listing;
import com.briribex.movieshows.paging2.LikedMediaDataSource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class LikedMediaViewModel extends ViewModel {
   /**
    * Set once by createListing. The null checks that read it mirror a Kotlin lateinit property.
    */
   private Listing<LikedMedia> listing;
   private LiveData<SyncResult> networkState;
   private final LikedMediaDataSourceFactory dataFactory;
   private final String type;
   private LiveData<SyncResult> refreshState;
   private LiveData<PagedList<LikedMedia>> dataLiveData;
   /**
    * Taken from the listing's getEmptyState, which createListing fed from each source's getLoading
    * stream.
    */
   private LiveData<Boolean> hasData;
   private final ApiClients service;

   /**
    * Static accessor that lets the Liked action classes in this package reach the private factory.
    */
   public static final LikedMediaDataSourceFactory dataFactoryOf(LikedMediaViewModel $this) {
      return $this.dataFactory;
   }

   /**
    * Static accessor that LikedTypeSupplier uses to hand the type to the factory.
    */
   public static final String typeOf(LikedMediaViewModel $this) {
      return $this.getType();
   }

   private final String getType() {
      return this.type;
   }

   private final void createListing() {
      // Placeholders are off, the initial hint is 40 and the page size is 20. The first load
      // requests about two pages (40 items), each later load requests 20, and the list size equals
      // the number of items loaded so far.
      PagedList.Config pagedListConfig = (new PagedList.Config.Builder()).setEnablePlaceholders(false).setInitialLoadSizeHint(40).setPageSize(20).build();
      Intrinsics.checkNotNullExpressionValue(pagedListConfig, "Builder()\n              … .setPageSize(20).build()");
      LikedMediaDataSourceFactory factory = this.dataFactory;
      LiveData pagedList = (new LivePagedListBuilder<>(factory, pagedListConfig)).build();
      Intrinsics.checkNotNullExpressionValue(pagedList, "LivePagedListBuilder(dat… pagedListConfig).build()");
      // switchMap re-subscribes each time the factory's source LiveData changes, so these streams
      // follow the newest source. Network state comes from getAfterState, data presence from
      // getLoading and initial state from getInitialState.
      LiveData networkStateData = Transformations.switchMap(this.dataFactory.getSourceLiveData(), source -> source.getAfterState());
      LiveData emptyStateData = Transformations.switchMap(this.dataFactory.getSourceLiveData(), source -> source.getLoading());
      LiveData initialLoadingData = Transformations.switchMap(this.dataFactory.getSourceLiveData(), source -> source.getInitialState());
      Intrinsics.checkNotNullExpressionValue(networkStateData, "switchMap(dataFactory.tr…rkState\n                }");
      Intrinsics.checkNotNullExpressionValue(initialLoadingData, "switchMap(dataFactory.tr…Loading\n                }");
      Intrinsics.checkNotNullExpressionValue(emptyStateData, "switchMap(dataFactory.tr…tyState\n                }");
      // Each action captures this view model and looks up the current source when it is invoked,
      // not when it is constructed.
      LikedInvalidateAction invalidateAction = new LikedInvalidateAction(this);
      LikedRetryAction retryAction = new LikedRetryAction(this);
      LikedRefreshAction refreshAction = new LikedRefreshAction(this);
      Listing<LikedMedia> created = new Listing<>(pagedList, networkStateData, initialLoadingData, emptyStateData, invalidateAction, retryAction, refreshAction);
      this.listing = created;
      this.dataLiveData = created.getPagedList();
      Listing<LikedMedia> current = this.listing;
      // listing was assigned just above, so this cannot fire here. It throws
      // UninitializedPropertyAccessException only if listing is read while null.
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

      this.hasData = current.getEmptyState();
   }

   @Override
   protected void onCleared() {
      Listing<LikedMedia> current = this.listing;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("listing");
      }

      // Runs the listing's clear-jobs callback before the base ViewModel cleanup.
      current.getClearCoroutineJobs().invoke();
      super.onCleared();
   }

   public final LiveData<Boolean> getHasData() {
      return this.hasData;
   }

   public final LiveData<PagedList<LikedMedia>> getPagedList() {
      return this.dataLiveData;
   }

   public final LiveData<SyncResult> getNetworkState() {
      return this.networkState;
   }

   public final LiveData<SyncResult> getRefreshState() {
      return this.refreshState;
   }

   /**
    * Invalidates the current source directly. A null value means no source exists yet, and the
    * call is skipped.
    */
   public final void retry() {
      LikedMediaDataSource dataSource = (LikedMediaDataSource)this.dataFactory.getSourceLiveData().getValue();
      if (dataSource != null) {
         dataSource.invalidate();
      }

   }

   /**
    * Unlike retry, this goes through the listing's getRetry callback instead of touching the
    * source.
    */
   public final void refresh() {
      Listing<LikedMedia> current = this.listing;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("listing");
      }

      current.getRetry().invoke();
   }

   public LikedMediaViewModel(ApiClients service, String type) {
      super();
      Intrinsics.checkNotNullParameter(service, "service");
      Intrinsics.checkNotNullParameter(type, "type");
      this.service = service;
      this.type = type;
      // The factory must exist before createListing, which reads it. The supplier lets the factory
      // obtain type on demand.
      this.dataFactory = new LikedMediaDataSourceFactory(this.service, (Function0)(new LikedTypeSupplier(this)));
      this.createListing();
   }
}
