/*
 * Pages the replies to one comment and exposes their load states as LiveData. The constructor
 * creates a CommentDataSourceFactory and then builds the paged list at once, plus three switchMap
 * streams on the factory's source LiveData, so the state streams follow whichever source the
 * factory last published. Invalidate, refresh and retry actions are bundled into a Listing, and
 * each one finds the current source through getDataSource at the moment it is invoked. onCleared
 * runs the listing's coroutine cleanup callback.
 */
package com.briribex.movieshows.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.Transformations;

import com.briribex.movieshows.api.ApiClients;
import com.briribex.movieshows.lists.SyncResult;
import com.briribex.movieshows.models.trakt.traktMedia.CommentExtended;
import com.briribex.movieshows.paging.Listing;
import com.briribex.movieshows.datasources.CommentDataSourceFactory;
import com.briribex.movieshows.paging2.CommentRepliesDataSource;

import androidx.paging.PagedList.Config.Builder;
import androidx.paging.PagedList.Config;
import androidx.paging.PagedList;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;

public final class CommentsViewModel extends ViewModel {
   private final String commentId;
   private final CommentDataSourceFactory dataSource;
   private LiveData<Boolean> initialLoading;
   private Listing<CommentExtended> listing;
   private LiveData<SyncResult> networkState;
   private LiveData<PagedList<CommentExtended>> pagedList;
   private LiveData<SyncResult> refreshState;
   private final ApiClients service;
   private String sortOrder;

   public CommentsViewModel(ApiClients service, String commentId) {
      super();
      this.service = service;
      this.commentId = commentId;
      this.sortOrder = "all";
      // The factory must exist before initListing runs, because every stream and action built
      // there reads this.dataSource.
      this.dataSource = new CommentDataSourceFactory(service, commentId);
      this.initListing();
   }

   /**
    * Static bridge used by the action classes in this package; it returns the same factory
    * instance on every call.
    */
   public static final CommentDataSourceFactory getDataSource(CommentsViewModel viewModel) {
      return viewModel.dataSource;
   }

   private final void initListing() {
      // Asks for 40 items on the first load and pages of 20 after that; with placeholders off, the
      // list holds only items already loaded.
      Config config = (new Builder()).setEnablePlaceholders(false).setInitialLoadSizeHint(40).setPageSize(20).build();
      CommentDataSourceFactory factory = this.dataSource;
      // LivePagedListBuilder asks the factory for a fresh source each time the current one is
      // invalidated.
      LiveData pagedListData = (new LivePagedListBuilder<>(factory, config)).build();
      // switchMap moves to the new source's state LiveData whenever getSourceLiveData emits, and
      // stops forwarding the old source's values.
      LiveData networkStateData = Transformations.switchMap(this.dataSource.getSourceLiveData(), CommentsViewModel::getNetworkStateOf);
      LiveData emptyStateData = Transformations.switchMap(this.dataSource.getSourceLiveData(), CommentsViewModel::getEmptyStateOf);
      LiveData initialLoadingData = Transformations.switchMap(this.dataSource.getSourceLiveData(), CommentsViewModel::getInitialLoadingOf);
      // The actions keep this view model rather than a source, so they act on the source that is
      // current when they are called.
      InvalidateCommentsAction invalidateAction = new InvalidateCommentsAction(this);
      RefreshCommentsAction refreshAction = new RefreshCommentsAction(this);
      RetryCommentsAction retryAction = new RetryCommentsAction(this);
      this.listing = new Listing<>(pagedListData, networkStateData, initialLoadingData, emptyStateData, invalidateAction, refreshAction, retryAction);
      this.pagedList = this.listing.getPagedList();
      this.networkState = this.listing.getNetworkState();
      this.refreshState = this.listing.getRefreshState();
      this.initialLoading = this.listing.getEmptyState();
   }

   /**
    * The three mappers below each pick one LiveData off a source for the switchMap calls in
    * initListing.
    */
   private static final LiveData getEmptyStateOf(CommentRepliesDataSource source) {
      return source.getLoading();
   }

   private static final LiveData getInitialLoadingOf(CommentRepliesDataSource source) {
      return source.getInitialState();
   }

   private static final LiveData getNetworkStateOf(CommentRepliesDataSource source) {
      return source.getAfterState();
   }

   @Override
   protected void onCleared() {
      // Runs the cleanup callback held by the listing before the base ViewModel clears.
      this.listing.getClearCoroutineJobs().invoke();
      super.onCleared();
   }

   public final LiveData<Boolean> getInitialLoading() {
      return this.initialLoading;
   }

   public final LiveData<PagedList<CommentExtended>> getPagedList() {
      return this.pagedList;
   }

   public final LiveData<SyncResult> getNetworkState() {
      return this.networkState;
   }

   public final LiveData<SyncResult> getRefreshState() {
      return this.refreshState;
   }

   /**
    * Invalidating makes the paged list build a replacement source from the factory; if no source
    * has been published yet, the call does nothing.
    */
   public final void invalidate() {
      DataSource source = (CommentRepliesDataSource) this.dataSource.getSourceLiveData().getValue();
      if (source != null) {
         source.invalidate();
      }

   }

   /**
    * Delegates to whatever callback the listing returns from getRetry.
    */
   public final void refresh() {
      this.listing.getRetry().invoke();
   }
}
