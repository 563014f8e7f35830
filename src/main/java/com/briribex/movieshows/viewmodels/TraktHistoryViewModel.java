/*
 * Holds a user's history as paged LiveData, filtered by sort, start and end strings that the
 * caller supplies. Unlike the detail view models, it builds nothing in the constructor.
 * RatedMediaDataFactoryProvider creates the factory lazily on first use, and the listing, paged
 * list and state streams exist only after updateHistory runs. Static accessors expose the service,
 * user slug, own-list flag and filters to the package's helper classes. loadHistory changes the
 * filters and invalidates the current source, while updateHistory changes the filters and rebuilds
 * every stream. Until updateHistory has run once, the LiveData getters return null.
 */
package com.briribex.movieshows.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.briribex.movieshows.api.ApiClients;
import com.briribex.movieshows.datasources.HistoryDataSourceFactory;
import com.briribex.movieshows.lists.SyncResult;
import com.briribex.movieshows.models.trakt.traktMedia.TraktHistoryItem;
import com.briribex.movieshows.paging.Listing;
import com.briribex.movieshows.paging2.TraktHistoryDataSource;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class TraktHistoryViewModel extends BaseListViewModel {
   private LiveData<PagedList<TraktHistoryItem>> dataLiveData;
   /**
    * Kotlin lazy delegate with the default synchronized initialisation. The factory is built on
    * the first getDataFactory call.
    */
   private final Lazy dataFactory$delegate;
   /**
    * Stays null until updateHistory runs, which is why onCleared checks it instead of throwing.
    */
   private Listing<TraktHistoryItem> listing;
   private LiveData<SyncResult> networkState;
   /**
    * The filter strings start empty in the constructor and are replaced by loadHistory or
    * updateHistory. They are exposed through the static accessors.
    */
   private String endAt;
   private String startAt;
   private String sortBy;
   private LiveData<SyncResult> refreshState;
   private LiveData<Boolean> hasData;
   private final ApiClients service;
   private final String userSlug;
   private final boolean isOwnList;

   /**
    * dataFactoryOf goes through getDataFactory, so calling it can trigger the lazy creation of the
    * factory.
    */
   public static final HistoryDataSourceFactory dataFactoryOf(TraktHistoryViewModel viewModel) {
      return viewModel.getDataFactory();
   }

   public static final String endAtOf(TraktHistoryViewModel viewModel) {
      return viewModel.getEndAt();
   }

   public static final ApiClients serviceOf(TraktHistoryViewModel viewModel) {
      return viewModel.service;
   }

   public static final String sortByOf(TraktHistoryViewModel viewModel) {
      return viewModel.getSortBy();
   }

   public static final String startAtOf(TraktHistoryViewModel viewModel) {
      return viewModel.getStartAt();
   }

   public static final String userSlugOf(TraktHistoryViewModel viewModel) {
      return viewModel.userSlug;
   }

   public static final boolean isOwnListOf(TraktHistoryViewModel viewModel) {
      return viewModel.isOwnList;
   }

   private final HistoryDataSourceFactory getDataFactory() {
      return (HistoryDataSourceFactory)this.dataFactory$delegate.getValue();
   }

   private final String getEndAt() {
      return this.endAt;
   }

   private final void setEndAt(String endAt) {
      this.endAt = endAt;
   }

   private final String getSortBy() {
      return this.sortBy;
   }

   private final void setSortBy(String sortBy) {
      this.sortBy = sortBy;
   }

   private final String getStartAt() {
      return this.startAt;
   }

   private final void setStartAt(String startAt) {
      this.startAt = startAt;
   }

   /**
    * All three filters are required here. They are stored before the invalidate call, so anything
    * reacting to the invalidation already sees the new values. If no source exists yet, only the
    * stored filters change.
    */
   public final void loadHistory(String sortBy, String startAt, String endAt) {
      Intrinsics.checkNotNullParameter(sortBy, "sortBy");
      Intrinsics.checkNotNullParameter(startAt, "startAt");
      Intrinsics.checkNotNullParameter(endAt, "endAt");
      this.setSortBy(sortBy);
      this.setStartAt(startAt);
      this.setEndAt(endAt);
      TraktHistoryDataSource dataSource = this.getDataFactory().getSourceLiveData().getValue();
      if (dataSource != null) {
         dataSource.invalidate();
      }

   }

   /**
    * Throws UninitializedPropertyAccessException if updateHistory has never run, because listing
    * is still null at that point.
    */
   public final void refreshHistory() {
      Listing<TraktHistoryItem> current = this.listing;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("listing");
      }

      current.getRetry().invoke();
   }

   @Override
   protected void onCleared() {
      Listing<TraktHistoryItem> current = this.listing;
      // Because of this null check, the view model can be cleared even when updateHistory was
      // never called.
      if (current != null) {
         current.getClearCoroutineJobs().invoke();
      }

      super.onCleared();
   }

   public final LiveData<Boolean> getHasData() {
      return this.hasData;
   }

   public final LiveData<PagedList<TraktHistoryItem>> getPagedList() {
      return this.dataLiveData;
   }

   public final LiveData<SyncResult> getNetworkState() {
      return this.networkState;
   }

   public final LiveData<SyncResult> getRefreshState() {
      return this.refreshState;
   }

   /**
    * A null argument keeps the previous filter. For example, right after construction,
    * updateHistory("x", null, null) sets sortBy to "x" and leaves startAt and endAt empty.
    */
   public final void updateHistory(String sortBy, String startAt, String endAt) {
      if (sortBy != null) {
         this.setSortBy(sortBy);
      }

      if (startAt != null) {
         this.setStartAt(startAt);
      }

      if (endAt != null) {
         this.setEndAt(endAt);
      }

      // Each call builds a new LivePagedListBuilder and listing and replaces every stream field.
      // Observers of an earlier getPagedList result keep watching the old LiveData until they
      // subscribe to the new one.
      PagedList.Config pagedListConfig = (new PagedList.Config.Builder()).setEnablePlaceholders(false).setInitialLoadSizeHint(40).setPageSize(20).build();
      Intrinsics.checkNotNullExpressionValue(pagedListConfig, "Builder()\n            .s… .setPageSize(20).build()");
      HistoryDataSourceFactory factory = this.getDataFactory();
      LiveData pagedList = (new LivePagedListBuilder<>(factory, pagedListConfig)).build();
      Intrinsics.checkNotNullExpressionValue(pagedList, "LivePagedListBuilder(dat… pagedListConfig).build()");
      // Network state comes from getLoadMoreState, data presence from getHasMore and initial state
      // from getInitialState. switchMap moves each stream onto the factory's newest source.
      LiveData networkStateData = Transformations.switchMap(this.getDataFactory().getSourceLiveData(), source -> source.getLoadMoreState());
      LiveData emptyStateData = Transformations.switchMap(this.getDataFactory().getSourceLiveData(), source -> source.getHasMore());
      LiveData initialLoadingData = Transformations.switchMap(this.getDataFactory().getSourceLiveData(), source -> source.getInitialState());
      Intrinsics.checkNotNullExpressionValue(networkStateData, "switchMap(dataFactory.tr…urce) { it.networkState }");
      Intrinsics.checkNotNullExpressionValue(initialLoadingData, "switchMap(dataFactory.tr…ce) { it.initialLoading }");
      Intrinsics.checkNotNullExpressionValue(emptyStateData, "switchMap(dataFactory.tr…Source) { it.emptyState }");
      ProfileInvalidateAction invalidateAction = new ProfileInvalidateAction(this);
      ProfileRefreshAction refreshAction = new ProfileRefreshAction(this);
      // When invoked, HistoryRefreshAction calls cancelRequests on the current history source.
      HistoryRefreshAction historyRefreshAction = new HistoryRefreshAction(this);
      Listing<TraktHistoryItem> created = new Listing<>(pagedList, networkStateData, initialLoadingData, emptyStateData, invalidateAction, refreshAction, historyRefreshAction);
      this.listing = created;
      this.dataLiveData = created.getPagedList();
      Listing<TraktHistoryItem> current = this.listing;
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
      // The base view model is marked initialized only after all stream fields have been replaced.
      this.setInitialized(true);
   }

   public TraktHistoryViewModel(ApiClients service, boolean isOwnList, String userSlug) {
      super();
      Intrinsics.checkNotNullParameter(service, "service");
      Intrinsics.checkNotNullParameter(userSlug, "userSlug");
      this.service = service;
      this.isOwnList = isOwnList;
      this.userSlug = userSlug;
      this.sortBy = "";
      this.startAt = "";
      this.endAt = "";
      // Only the lazy holder is created here. The provider receives this view model, and the
      // factory is built only when it is first requested.
      this.dataFactory$delegate = LazyKt.lazy(new RatedMediaDataFactoryProvider(this));
   }
}
