/*
 * Pages comments with Android Paging 2 and exposes them, with loading and network state, as
 * LiveData; the comments are selected by the list, content type, id, season and episode strings
 * given to the constructor. The constructor creates a ListCommentDataSourceFactory from those
 * strings. initListing then wires a LivePagedListBuilder and three switchMap LiveData over that
 * factory, and bundles them with three action objects into a Listing. The public getters return
 * fields copied out of that Listing. The action classes reach the private factory through
 * dataFactoryOf and look up its current CommentDataSource when they are invoked.
 */
package com.briribex.movieshows.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import androidx.paging.PagedList.Config.Builder;
import androidx.paging.PagedList.Config;
import androidx.paging.PagedList;
import androidx.paging.LivePagedListBuilder;

import com.briribex.movieshows.api.ApiClients;
import com.briribex.movieshows.lists.SyncResult;
import com.briribex.movieshows.models.trakt.traktMedia.CommentExtended;
import com.briribex.movieshows.paging.Listing;
import com.briribex.movieshows.datasources.ListCommentDataSourceFactory;
import com.briribex.movieshows.paging2.CommentDataSource;

import kotlin.jvm.internal.Intrinsics;

public final class CommentsViewModel2 extends ViewModel {
    private final ApiClients service;
    private final String userId;
    private LiveData<Boolean> loading;
    /**
     * A new PagedList is emitted here each time the current data source is invalidated and the
     * builder asks the factory for a replacement.
     */
    private LiveData<PagedList<CommentExtended>> pagedList;
    private final String listId;
    private final String contentType;
    private final String traktId;
    private final String seasonNum;
    private final String episodeNum;
    /**
     * Created once in the constructor and shared by the LivePagedListBuilder, the switchMap chains
     * and the action objects, so they all resolve the same current source.
     */
    private final ListCommentDataSourceFactory dataFactory;
    /**
     * Starts as "all", is replaced by changeSort, and is read from outside through sortByOf.
     */
    private String sortBy;
    /**
     * Set by initListing during construction; refresh and onCleared go through it.
     */
    private Listing<CommentExtended> listing;

    private LiveData<SyncResult> refreshState;
    private LiveData<SyncResult> networkState;

    public final LiveData<Boolean> getLoading() {
        return this.loading;
    }

    public final LiveData<PagedList<CommentExtended>> getPagedList() {
        return this.pagedList;
    }

    public final LiveData<SyncResult> getRefreshState() {
        return this.refreshState;
    }

    public final LiveData<SyncResult> getNetworkState() {
        return this.networkState;
    }

    public CommentsViewModel2(ApiClients service, String userId, String listId, String contentType, String traktId, String seasonNum, String episodeNum) {
        super();
        Intrinsics.checkNotNullParameter(service, "service");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(listId, "listId");
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        Intrinsics.checkNotNullParameter(traktId, "traktId");
        Intrinsics.checkNotNullParameter(seasonNum, "seasonNum");
        Intrinsics.checkNotNullParameter(episodeNum, "episodeNum");
        this.service = service;
        this.userId = userId;
        this.listId = listId;
        this.contentType = contentType;
        this.traktId = traktId;
        this.seasonNum = seasonNum;
        this.episodeNum = episodeNum;
        // The default sort is set before the factory is made, and the factory before initListing,
        // because initListing reads dataFactory and would fail on null.
        this.sortBy = "all";
        // The string arguments pass to the factory unchanged, together with a ListTypeSupplier
        // that wraps this view model.
        this.dataFactory = new ListCommentDataSourceFactory(this.service, this.userId, this.listId, this.contentType, this.traktId, this.seasonNum, this.episodeNum, new ListTypeSupplier(this));
        this.initListing();
    }

    private final void initListing() {
        // No placeholders, pages of 20 and a first-load hint of 40, so the first request asks for
        // about two pages (40 = 2 × 20) and later requests ask for 20 each.
        Config pagedListConfig = new Builder().setEnablePlaceholders(false).setInitialLoadSizeHint(40).setPageSize(20).build();
        Intrinsics.checkNotNullExpressionValue(pagedListConfig, "Builder()\n              \u2026 .setPageSize(20).build()");
        ListCommentDataSourceFactory dataFactory = this.dataFactory;
        // The builder asks the factory for a data source on start and again after each
        // invalidation, and emits a new PagedList each time.
        LiveData data = new LivePagedListBuilder<>(dataFactory, pagedListConfig).build();
        Intrinsics.checkNotNullExpressionValue(data, "LivePagedListBuilder(dat\u2026 pagedListConfig).build()");
        // switchMap drops the previous source's LiveData when the factory publishes a new source,
        // so these chains follow the latest CommentDataSource and stale state stops reaching
        // observers.
        LiveData networkStateLiveData = Transformations.switchMap(this.dataFactory.getSourceLiveData(), source -> networkStateOf(source));
        LiveData emptyStateLiveData = Transformations.switchMap(this.dataFactory.getSourceLiveData(), source -> emptyStateOf(source));
        LiveData initialLoadingLiveData = Transformations.switchMap(this.dataFactory.getSourceLiveData(), source -> initialLoadingOf(source));
        Intrinsics.checkNotNullExpressionValue(networkStateLiveData, "switchMap(dataFactory.tr\u2026rkState\n                }");
        Intrinsics.checkNotNullExpressionValue(initialLoadingLiveData, "switchMap(dataFactory.tr\u2026Loading\n                }");
        Intrinsics.checkNotNullExpressionValue(emptyStateLiveData, "switchMap(dataFactory.tr\u2026tyState\n                }");
        // Each action looks up the factory's current source at invoke time, not now, so it stays
        // valid across invalidations.
        InvalidateCommentsAction2 invalidateAction = new InvalidateCommentsAction2(this);
        RefreshCommentsAction2 refreshAction = new RefreshCommentsAction2(this);
        RetryCommentsAction2 retryAction = new RetryCommentsAction2(this);
        // Stores the Listing and copies its paged list; the steps below copy its state LiveData
        // into the fields that the getters return.
        pagedList = (listing = new Listing<>(data, networkStateLiveData, initialLoadingLiveData, emptyStateLiveData, invalidateAction, refreshAction, retryAction)).getPagedList();
        Listing<CommentExtended> current = listing;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listing");
        }

        refreshState = current.getNetworkState();
        current = listing;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listing");
        }

        networkState = current.getRefreshState();
        current = listing;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listing");
        }

        loading = current.getEmptyState();
    }

    /**
     * These helpers pick the LiveData of a CommentDataSource that each chain follows: after-load
     * state, loading, and initial-load state.
     */
    private static final LiveData networkStateOf(CommentDataSource source) {
        return source.getAfterLoadState();
    }

    private static final LiveData emptyStateOf(CommentDataSource source) {
        return source.getLoading();
    }

    private static final LiveData initialLoadingOf(CommentDataSource source) {
        return source.getInitialLoadState();
    }

    private final String getSortBy() {
        return this.sortBy;
    }

    /**
     * Stores the new key first and then invalidates the current source, so anything that reads
     * sortByOf during the reload sees the new key. If the factory has not published a source yet,
     * only the stored key changes.
     */
    public final void changeSort(String sortBy) {
        Intrinsics.checkNotNullParameter(sortBy, "sortBy");
        this.setSortBy(sortBy);
        androidx.paging.DataSource dataSource = (CommentDataSource) this.dataFactory.getSourceLiveData().getValue();
        if (dataSource != null) {
            dataSource.invalidate();
        }
    }

    private final void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    /**
     * Delegates to the Listing's retry function. listing is set during construction, so this works
     * from the first call.
     */
    public final void refresh() {
        Listing<CommentExtended> current = listing;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listing");
        }

        current.getRetry().invoke();
    }

    // Clears the listing's pending jobs when the view model is cleared.
    @Override
    protected void onCleared() {
        Listing<CommentExtended> current = listing;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listing");
        }

        current.getClearCoroutineJobs().invoke();
        super.onCleared();
    }

    /**
     * Static accessor that exposes the private sort key to code outside this class.
     */
    public static final String sortByOf(CommentsViewModel2 viewModel) {
        return viewModel.getSortBy();
    }

    /**
     * Lets the action classes reach the private factory to find its current data source.
     */
    public static final ListCommentDataSourceFactory dataFactoryOf(CommentsViewModel2 viewModel) {
        return viewModel.dataFactory;
    }
}
