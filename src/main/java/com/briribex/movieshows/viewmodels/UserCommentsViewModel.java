/*
 * Pages comments for a user id with Android Paging 2, but sets everything up on demand. The
 * constructor only wraps the service and user id in a lazy initializer, so the
 * UserCommentDataSourceFactory is first built by load, changeSort or dataFactoryOf. load stores
 * the sort type and builds a LivePagedListBuilder and three switchMap LiveData that follow the
 * factory's current UserCommentsDataSource. It packs them with three action objects into a
 * Listing, copies that Listing's LiveData into the fields the getters return, and marks the base
 * class initialized. Until load runs, the getters return null and refresh throws.
 */
package com.briribex.movieshows.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import androidx.paging.PagedList.Config.Builder;
import androidx.paging.PagedList.Config;
import androidx.paging.PagedList;
import androidx.paging.LivePagedListBuilder;

import com.briribex.movieshows.api.ApiClients;
import com.briribex.movieshows.lists.SyncResult;
import com.briribex.movieshows.models.trakt.traktMedia.TraktUserCommentItem;
import com.briribex.movieshows.paging.Listing;
import com.briribex.movieshows.datasources.UserCommentDataSourceFactory;
import com.briribex.movieshows.paging2.UserCommentsDataSource;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class UserCommentsViewModel extends BaseListViewModel {
    private LiveData<Boolean> loading;
    private LiveData<SyncResult> networkState;
    private LiveData<SyncResult> refreshState;
    private LiveData<PagedList<TraktUserCommentItem>> pagedList;
    /**
     * Stays null until load runs; onCleared checks for that, and refresh throws on it.
     */
    private Listing<TraktUserCommentItem> listing;
    /**
     * getDataFactory runs CommentsDataFactoryInitializer on its first call and returns that same
     * instance afterwards.
     */
    private final Lazy dataFactoryLazy$delegate;

    private final UserCommentDataSourceFactory getDataFactory() {
        return (UserCommentDataSourceFactory) this.dataFactoryLazy$delegate.getValue();
    }

    public final LiveData<Boolean> getLoading() {
        return loading;
    }

    public final LiveData<PagedList<TraktUserCommentItem>> getPagedList() {
        return pagedList;
    }

    public final LiveData<SyncResult> getRefreshState() {
        return refreshState;
    }

    public final LiveData<SyncResult> getNetworkState() {
        return networkState;
    }

    /**
     * The field initializer runs before the constructor body, so "all" holds until load or
     * changeSort replaces it.
     */
    private String sortBy = "all";

    public UserCommentsViewModel(ApiClients service, String userId) {
        super();
        Intrinsics.checkNotNullParameter(service, "service");
        Intrinsics.checkNotNullParameter(userId, "userId");
        // The initializer captures this but runs only on the first factory access, after
        // construction has finished.
        this.dataFactoryLazy$delegate = LazyKt.lazy(new CommentsDataFactoryInitializer(service, userId, this));
    }

    /**
     * Each call builds a new builder, Listing and state LiveData over the same lazy factory and
     * replaces the fields, so observers must re-read the getters after a repeat call.
     */
    public final void load(String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.setSortBy(type);
        // Same paging setup as CommentsViewModel2: no placeholders, pages of 20, and a first-load
        // hint of 40, which is about two pages.
        Config pagedListConfig = new Builder().setEnablePlaceholders(false).setInitialLoadSizeHint(40).setPageSize(20).build();
        Intrinsics.checkNotNullExpressionValue(pagedListConfig, "Builder()\n            .s\u2026 .setPageSize(20).build()");
        UserCommentDataSourceFactory dataFactory = this.getDataFactory();
        LiveData data = new LivePagedListBuilder<>(dataFactory, pagedListConfig).build();
        Intrinsics.checkNotNullExpressionValue(data, "LivePagedListBuilder(dat\u2026 pagedListConfig).build()");
        // Each chain switches to the new source's LiveData whenever the factory publishes one, so
        // an invalidated source's states stop reaching observers.
        LiveData networkStateLiveData = Transformations.switchMap(this.getDataFactory().getSourceLiveData(), source -> networkStateOf(source));
        LiveData emptyStateLiveData = Transformations.switchMap(this.getDataFactory().getSourceLiveData(), source -> emptyStateOf(source));
        LiveData initialLoadingLiveData = Transformations.switchMap(this.getDataFactory().getSourceLiveData(), source -> initialLoadingOf(source));
        Intrinsics.checkNotNullExpressionValue(networkStateLiveData, "switchMap(dataFactory.tr\u2026urce) { it.networkState }");
        Intrinsics.checkNotNullExpressionValue(initialLoadingLiveData, "switchMap(dataFactory.tr\u2026ce) { it.initialLoading }");
        Intrinsics.checkNotNullExpressionValue(emptyStateLiveData, "switchMap(dataFactory.tr\u2026Source) { it.emptyState }");
        InvalidateUserCommentsAction invalidateAction = new InvalidateUserCommentsAction(this);
        RefreshUserCommentsAction refreshAction = new RefreshUserCommentsAction(this);
        RetryUserCommentsAction retryAction = new RetryUserCommentsAction(this);
        // Stores the new Listing and takes its paged list; the steps below copy the state LiveData
        // from the same Listing.
        this.pagedList = (this.listing = new Listing<>(data, networkStateLiveData, initialLoadingLiveData, emptyStateLiveData, invalidateAction, refreshAction, retryAction)).getPagedList();
        Listing<TraktUserCommentItem> current = this.listing;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listing");
        }

        this.refreshState = current.getRefreshState();
        current = this.listing;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listing");
        }

        this.networkState = current.getNetworkState();
        current = this.listing;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listing");
        }

        this.loading = current.getEmptyState();
        // The base class is marked initialized only after every field above has been set.
        this.setInitialized(true);
    }

    /**
     * These helpers pick the LiveData each chain follows: after-load state, loading, and
     * initial-load state of the source.
     */
    private static final LiveData networkStateOf(UserCommentsDataSource source) {
        return source.getAfterState();
    }

    private static final LiveData emptyStateOf(UserCommentsDataSource source) {
        return source.getLoading();
    }

    private static final LiveData initialLoadingOf(UserCommentsDataSource source) {
        return source.getInitialState();
    }

    private final String getSortBy() {
        return this.sortBy;
    }

    /**
     * Unlike load, this keeps the existing Listing and only invalidates the current source; if
     * none exists yet, only the stored type changes. It creates the lazy factory if that has not
     * happened yet.
     */
    public final void changeSort(String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.setSortBy(type);
        UserCommentsDataSource dataSource = this.getDataFactory().getSourceLiveData().getValue();
        if (dataSource != null) {
            dataSource.invalidate();
        }
    }

    private final void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    /**
     * Throws UninitializedPropertyAccessException when called before load, because listing is
     * still null then.
     */
    public final void refresh() {
        Listing<TraktUserCommentItem> current = this.listing;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listing");
        }

        current.getRetry().invoke();
    }

    // Clears the listing's pending jobs when the view model is cleared.
    @Override
    protected void onCleared() {
        // If load() never ran, the listing is null here and only super.onCleared() runs.
        Listing<TraktUserCommentItem> current = this.listing;
        if (current != null) {
            current.getClearCoroutineJobs().invoke();
        }

        super.onCleared();
    }

    /**
     * Gives the action classes the factory, creating it through the lazy initializer on the first
     * call.
     */
    public static final UserCommentDataSourceFactory dataFactoryOf(UserCommentsViewModel viewModel) {
        return viewModel.getDataFactory();
    }

    /**
     * Exposes the private sort type to code outside this class.
     */
    public static final String sortByOf(UserCommentsViewModel viewModel) {
        return viewModel.getSortBy();
    }
}
