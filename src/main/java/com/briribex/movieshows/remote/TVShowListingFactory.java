/*
 * Builds paged TV show listings that read cached Trakt show entities from an ObjectBox box,
 * filtered by a type value and ordered by timeAdded, each paired with a TraktShowBoundaryCallback.
 * A listing method creates the callback for the type, takes its message, title and loading
 * LiveData, binds the type on a sorted query, and feeds an ObjectBoxDataSource.Factory to
 * LivePagedListBuilder with page size 60. Everything is returned in a TraktShowResult. getListing
 * builds a new query per call, while getTopListing reuses the query built in the constructor.
 * invalidateCache deletes all entities of one type through a second, unordered query.
 */
package com.briribex.movieshows.remote;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.preference.PreferenceManager;

import com.briribex.movieshows.api.ApiClients;
import com.briribex.movieshows.cache.trakt.TraktShowResult;
import com.briribex.movieshows.db.entities.TraktShowEntity;
import com.briribex.movieshows.db.entities.TraktShowEntityInfo;
import com.briribex.movieshows.paging.TraktShowBoundaryCallback;

import io.objectbox.Box;
import io.objectbox.android.ObjectBoxDataSource;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

public final class TVShowListingFactory {
    public static final TVShowListingFactoryCompanion companion = new TVShowListingFactoryCompanion(null);

    private final Box<TraktShowEntity> boxStore;
    private final Context context;
    private final SharedPreferences sharedPreferences;
    private final ApiClients service;
    /**
     * Ordered query with the -1 type placeholder; getTopListing binds type 2 on this same
     * instance.
     */
    private final Query<TraktShowEntity> sortedQuery;
    /**
     * Unordered type-filtered query used by invalidateCache to delete entities.
     */
    private final Query<TraktShowEntity> baseQuery;

    public TVShowListingFactory(Context context, ApiClients service, Box<TraktShowEntity> boxStore) {
        this.context = context;
        this.service = service;
        this.boxStore = boxStore;
        Query<TraktShowEntity> query = null;
        QueryBuilder<TraktShowEntity> showBox;
        QueryBuilder<TraktShowEntity> typeProperty;
        QueryBuilder<TraktShowEntity> orderedBuilder;
        // -1 is a placeholder for the type, set per listing through setParameter
        this.sortedQuery =
                (boxStore == null || (showBox = boxStore.query()) == null || (typeProperty = showBox.equal(TraktShowEntityInfo.type, -1L)) == null || (orderedBuilder = typeProperty.order(TraktShowEntityInfo.timeAdded)) == null)
                        ? null
                        : orderedBuilder.build();
        // Shared preferences handed to each boundary callback this factory creates.
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Same guarded chain without ordering; baseQuery stays null when the box is null.
        if (boxStore != null) {
            QueryBuilder<TraktShowEntity> showBox2 = boxStore.query();
            if (showBox2 != null) {
                QueryBuilder<TraktShowEntity> traktShowEntityInfo = showBox2.equal(TraktShowEntityInfo.type, -1L);
                if (traktShowEntityInfo != null) {
                    query = traktShowEntityInfo.build();
                }
            }
        }
        this.baseQuery = query;
    }

    /**
     * The caller's id is both the callback's type and the query filter, so the rows paged are
     * those stored for that type.
     */
    public final TraktShowResult getListing(final long id) {
        Box<TraktShowEntity> boxStore = this.boxStore;
        TraktShowBoundaryCallback showDataSourceFactory =
                new TraktShowBoundaryCallback(id, this.service, this.sharedPreferences, boxStore);

        LiveData<String> showLiveDataMessage = showDataSourceFactory.getMessageLiveData();
        LiveData<String> showPagingLiveDataMessage = showDataSourceFactory.getTitleLiveData();
        LiveData<Boolean> showLiveDataState = showDataSourceFactory.getLoadingLiveData();
        // A new query per call, so each listing keeps its own bound type; only the box is
        // null-checked here, not each builder step.
        Query<TraktShowEntity> query = boxStore == null ? null : boxStore.query().equal(TraktShowEntityInfo.type, -1L).order(TraktShowEntityInfo.timeAdded).build();
        Query<TraktShowEntity> typedQuery = query == null ? null : query.setParameter(TraktShowEntityInfo.type, id);
        // TraktShowResult takes the loading LiveData before the two message LiveData, in the order
        // passed below.
        LiveData<PagedList<TraktShowEntity>> showLiveDataPagedList =
                new LivePagedListBuilder<>(new ObjectBoxDataSource.Factory<>(typedQuery), 60)
                        .setBoundaryCallback(showDataSourceFactory)
                        .build();
        return new TraktShowResult(showLiveDataPagedList,
                showLiveDataState, showLiveDataMessage, showPagingLiveDataMessage);

    }

    /**
     * Removes every stored show whose type equals id. For example, id 2 clears what getTopListing
     * shows. A null box makes this a no-op.
     */
    public final void invalidateCache(long id) {
        Query<TraktShowEntity> query = this.baseQuery;
        if (query != null) {
            Query<TraktShowEntity> typedQuery = query.setParameter(TraktShowEntityInfo.type, id);
            if (typedQuery != null) {
                typedQuery.remove();
            }
        }
    }

    /**
     * Fixed type 2 for both the callback and the query.
     */
    public final TraktShowResult getTopListing() {
        Box<TraktShowEntity> boxStore = this.boxStore;
        TraktShowBoundaryCallback showDataSourceFactory =
                new TraktShowBoundaryCallback(2L, this.service, this.sharedPreferences, boxStore);

        LiveData<String> showLiveDataMessage = showDataSourceFactory.getMessageLiveData();
        LiveData<String> showPagingLiveDataMessage = showDataSourceFactory.getTitleLiveData();
        LiveData<Boolean> showLiveDataState = showDataSourceFactory.getLoadingLiveData();
        // Reuses the constructor's shared sortedQuery rather than building one; each call binds it
        // to the same type 2, so earlier listings keep their filter.
        Query<TraktShowEntity> query = sortedQuery;
        Query<TraktShowEntity> typedQuery = query == null ? null : query.setParameter(TraktShowEntityInfo.type, 2L);
        LiveData<PagedList<TraktShowEntity>> showLiveDataPagedList =
                new LivePagedListBuilder<>(new ObjectBoxDataSource.Factory<>(typedQuery), 60)
                        .setBoundaryCallback(showDataSourceFactory)
                        .build();
        return new TraktShowResult(showLiveDataPagedList,
                showLiveDataState, showLiveDataMessage, showPagingLiveDataMessage);

    }
}
