/*
 * Builds paged movie listings that read cached Trakt movie entities from an ObjectBox box,
 * filtered by a type value and ordered by timeAdded, each paired with a TraktMovieDataSource set
 * as the paging boundary callback. Every listing method follows the same path. It creates a data
 * source for the type, takes that source's two message LiveData and its Boolean LiveData, builds a
 * fresh sorted query and binds the type to it, wraps the query in an ObjectBoxDataSource.Factory
 * for LivePagedListBuilder with page size 60, and returns all four in a TraktMovieResult.
 * invalidateCache instead uses an unordered query built once in the constructor to delete all
 * entities of one type.
 */
package com.briribex.movieshows.movie;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.preference.PreferenceManager;

import com.briribex.movieshows.api.ApiClients;
import com.briribex.movieshows.cache.trakt.TraktMovieResult;
import com.briribex.movieshows.db.entities.TraktMovieEntity;
import com.briribex.movieshows.db.entities.TraktMovieEntityInfo;
import com.briribex.movieshows.paging.TraktMovieDataSource;

import io.objectbox.Box;
import io.objectbox.android.ObjectBoxDataSource;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

public final class MovieListingFactory {
    /**
     * Static shared instance; the companion class shown has no members beyond its constructors.
     */
    public static final MovieListingFactoryCompanion companion = new MovieListingFactoryCompanion(null);

    private final Box<TraktMovieEntity> boxStore;
    private final Context context;
    private final SharedPreferences sharedPreferences;
    private final ApiClients service;
    /**
     * Type-filtered query ordered by timeAdded, built once in the constructor with the -1 type
     * placeholder still in place.
     */
    private final Query<TraktMovieEntity> sortedQuery;
    /**
     * Same type filter without ordering, used only by invalidateCache, where deletion needs no
     * sort order.
     */
    private final Query<TraktMovieEntity> baseQuery;

    public MovieListingFactory(Context context, ApiClients service, Box<TraktMovieEntity> boxStore) {
        this.context = context;
        this.service = service;
        this.boxStore = boxStore;
        Query<TraktMovieEntity> query = null;
        QueryBuilder<TraktMovieEntity> movieBox;
        QueryBuilder<TraktMovieEntity> moviesEntityInfo;
        QueryBuilder<TraktMovieEntity> orderedBuilder;
        // -1 is a placeholder for the type, set per listing through setParameter
        this.sortedQuery = (boxStore == null || (movieBox = boxStore.query()) == null || (moviesEntityInfo = movieBox.equal(TraktMovieEntityInfo.type, -1L)) == null || (orderedBuilder = moviesEntityInfo.order(TraktMovieEntityInfo.timeAdded)) == null) ? null : orderedBuilder.build();
        // These default preferences are handed to every data source this factory creates.
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Builds baseQuery under the same guards; with a null box it stays null and
        // invalidateCache does nothing.
        if (boxStore != null) {
            QueryBuilder<TraktMovieEntity> movieBox2 = boxStore.query();
            if (movieBox2 != null) {
                QueryBuilder<TraktMovieEntity> moviesEntityInfo2 = movieBox2.equal(TraktMovieEntityInfo.type, -1L);
                if (moviesEntityInfo2 != null) {
                    query = moviesEntityInfo2.build();
                }
            }
        }
        this.baseQuery = query;
    }

    /**
     * Builds a new query on every call, so binding a type on one listing's query does not change
     * the type of a listing already handed out. Unlike the constructor, it only checks the box for
     * null, not each builder step.
     */
    private Query<TraktMovieEntity> newSortedQuery() {
        return boxStore == null ? null : boxStore.query().equal(TraktMovieEntityInfo.type, -1L).order(TraktMovieEntityInfo.timeAdded).build();
    }

    /**
     * Fixed type 7 is passed to both the data source and the query, so the entities the source is
     * built for are the ones the query pages.
     */
    public final TraktMovieResult getMovieListing() {
        Box<TraktMovieEntity> boxStore = this.boxStore;
        TraktMovieDataSource dataSource = new TraktMovieDataSource(7L, this.service, this.sharedPreferences, boxStore);
        LiveData<String> movieLiveDataMessage = dataSource.getInitialError();
        LiveData<String> moviePagingLiveDataMessage = dataSource.getPagingError();
        LiveData<Boolean> movieLiveDataState = dataSource.getEmptyState();
        Query<TraktMovieEntity> query = newSortedQuery();
        // Replaces the -1 placeholder with 7, so only entities of type 7 are paged, in ascending
        // timeAdded order; a null box gives a null query here.
        Query<TraktMovieEntity> typedQuery = query == null ? null : query.setParameter(TraktMovieEntityInfo.type, 7L);
        // Pages of 60 entities are loaded from the box, and the data source is registered as the
        // boundary callback.
        LiveData<PagedList<TraktMovieEntity>> movieLiveDataPagedList =
                new LivePagedListBuilder<>(new ObjectBoxDataSource.Factory<>(typedQuery), 60)
                        .setBoundaryCallback(dataSource)
                        .build();
        return new TraktMovieResult(movieLiveDataPagedList,
                movieLiveDataState, movieLiveDataMessage, moviePagingLiveDataMessage);

    }

    /**
     * Same path as getMovieListing, but the caller's id is the type; for example, id 7 gives the
     * same filter as getMovieListing.
     */
    public final TraktMovieResult getMovieListingById(final long id) {
        Box<TraktMovieEntity> boxStore = this.boxStore;
        TraktMovieDataSource dataSource = new TraktMovieDataSource(id, this.service, this.sharedPreferences, boxStore);
        LiveData<String> movieLiveDataMessage = dataSource.getInitialError();
        LiveData<String> moviePagingLiveDataMessage = dataSource.getPagingError();
        LiveData<Boolean> movieLiveDataState = dataSource.getEmptyState();
        Query<TraktMovieEntity> query = newSortedQuery();
        Query<TraktMovieEntity> typedQuery = query == null ? null : query.setParameter(TraktMovieEntityInfo.type, id);
        LiveData<PagedList<TraktMovieEntity>> movieLiveDataPagedList =
                new LivePagedListBuilder<>(new ObjectBoxDataSource.Factory<>(typedQuery), 60)
                        .setBoundaryCallback(dataSource)
                        .build();
        return new TraktMovieResult(movieLiveDataPagedList,
                movieLiveDataState, movieLiveDataMessage, moviePagingLiveDataMessage);

    }

    /**
     * Deletes every stored entity whose type equals id. For example, id 2 clears what
     * getTopMovieListing pages. It binds the type on the shared baseQuery each time.
     */
    public final void invalidateCache(long id) {
        Query<TraktMovieEntity> query = this.baseQuery;
        if (query != null) {
            Query<TraktMovieEntity> typedQuery = query.setParameter(TraktMovieEntityInfo.type, id);
            if (typedQuery != null) {
                typedQuery.remove();
            }
        }
    }

    /**
     * Same path as getMovieListing with fixed type 2.
     */
    public final TraktMovieResult getTopMovieListing() {
        Box<TraktMovieEntity> boxStore = this.boxStore;
        TraktMovieDataSource dataSource = new TraktMovieDataSource(2L, this.service, this.sharedPreferences, boxStore);
        LiveData<String> movieLiveDataMessage = dataSource.getInitialError();
        LiveData<String> moviePagingLiveDataMessage = dataSource.getPagingError();
        LiveData<Boolean> movieLiveDataState = dataSource.getEmptyState();
        Query<TraktMovieEntity> query = newSortedQuery();
        Query<TraktMovieEntity> typedQuery = query == null ? null : query.setParameter(TraktMovieEntityInfo.type, 2L);
        LiveData<PagedList<TraktMovieEntity>> movieLiveDataPagedList =
                new LivePagedListBuilder<>(new ObjectBoxDataSource.Factory<>(typedQuery), 60)
                        .setBoundaryCallback(dataSource)
                        .build();
        return new TraktMovieResult(movieLiveDataPagedList,
                movieLiveDataState, movieLiveDataMessage, moviePagingLiveDataMessage);

    }


}
