/*
 * Paging boundary callback that fills the local movie store for one list. When the list is empty
 * it requests page 1; when the last stored item is reached it requests the page after that item's
 * page number. The list id picks the request: ids 1 and 3 to 6 are category lists sent to
 * loadCategory, 2 is popular and 7 is box office. Each load creates a paired success and error
 * handler that save results or post messages through this class's static accessors. A volatile
 * loading flag, set before each fetch and cleared by the error handlers, stops a second request
 * from starting while one is in flight.
 */
package com.briribex.movieshows.paging;

import android.content.SharedPreferences;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.paging.PagedList.BoundaryCallback;

import com.briribex.movieshows.api.ApiClients;
import com.briribex.movieshows.api.TraktFetcher;
import com.briribex.movieshows.db.entities.TraktMovieEntity;
import com.briribex.movieshows.prefs.AppPrefs;

public final class TraktMovieDataSource extends BoundaryCallback<TraktMovieEntity> {
    /**
     * Selects the endpoint (1 to 7) and keys the movie period preference; any other value makes
     * both boundary callbacks do nothing.
     */
    final long listId;
    private final ApiClients service;
    private final SharedPreferences sharedPreferences;
    final io.objectbox.Box<TraktMovieEntity> box;
    /**
     * Written by the success handlers through getEmptyStateData and exposed read-only through
     * getEmptyState.
     */
    private final MutableLiveData<Boolean> emptyStateData;
    private final MutableLiveData<String> initialErrorData;
    private final MutableLiveData<String> pagingErrorData;
    /**
     * Volatile, so a write from a handler's thread is seen by the next boundary callback on
     * another thread.
     */
    volatile boolean loading;

    public TraktMovieDataSource(long listId, ApiClients service, SharedPreferences sharedPreferences, io.objectbox.Box<TraktMovieEntity> box) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(service, "service");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        this.listId = listId;
        this.service = service;
        this.sharedPreferences = sharedPreferences;
        this.box = box;
        this.emptyStateData = new MutableLiveData<>();
        this.initialErrorData = new MutableLiveData<>();
        this.pagingErrorData = new MutableLiveData<>();
    }

    @Override
    public void onZeroItemsLoaded() {
        // Maps the period preference to a string: 1 gives "weekly", 2 "monthly", 3 "yearly" and
        // any other value "all". Popular and box office ignore it.
        int moviePeriod = AppPrefs.INSTANCE.getMoviePeriod(this.sharedPreferences, this.listId);
        String location = moviePeriod != 1 ? (moviePeriod != 2 ? (moviePeriod != 3 ? "all" : "yearly") : "monthly") : "weekly";
        if (this.listId == 1L) {
            this.loadCategory("trending", location, 1);
        } else if (this.listId == 2L) {
            this.loadPopular(1);
        } else if (this.listId == 3L) {
            this.loadCategory("played", location, 1);
        } else if (this.listId == 4L) {
            this.loadCategory("watched", location, 1);
        } else if (this.listId == 5L) {
            this.loadCategory("collected", location, 1);
        } else if (this.listId == 6L) {
            this.loadCategory("anticipated", location, 1);
        } else if (this.listId == 7L) {
            this.loadBoxOffice(1);
        }

    }

    public final LiveData<Boolean> getEmptyState() {
        return this.emptyStateData;
    }

    public final LiveData<String> getInitialError() {
        return this.initialErrorData;
    }

    public final LiveData<String> getPagingError() {
        return this.pagingErrorData;
    }

    @Override
    public void onItemAtEndLoaded(TraktMovieEntity itemAtEnd) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemAtEnd, "itemAtEnd");
        int moviePeriod = AppPrefs.INSTANCE.getMoviePeriod(this.sharedPreferences, this.listId);
        String period = moviePeriod != 1 ? (moviePeriod != 2 ? (moviePeriod != 3 ? "all" : "yearly") : "monthly") : "weekly";
        if (this.listId == 1L) {
            // The next page is one past the page stored on the last item, so an item saved from
            // page 3 requests page 4.
            this.loadCategory("trending", period, itemAtEnd.getPageNum() + 1);
        } else if (this.listId == 2L) {
            this.loadPopular(itemAtEnd.getPageNum() + 1);
        } else if (this.listId == 3L) {
            this.loadCategory("played", period, itemAtEnd.getPageNum() + 1);
        } else if (this.listId == 4L) {
            this.loadCategory("watched", period, itemAtEnd.getPageNum() + 1);
        } else if (this.listId == 5L) {
            this.loadCategory("collected", period, itemAtEnd.getPageNum() + 1);
        } else if (this.listId == 6L) {
            this.loadCategory("anticipated", period, itemAtEnd.getPageNum() + 1);
        } else if (this.listId == 7L) {
            this.loadBoxOffice(itemAtEnd.getPageNum() + 1);
        }

    }

    public final void loadBoxOffice(int pageNum) {
        // A request made while loading is dropped, not queued or retried here.
        if (this.loading) return;
        else {
            // the box office list has a single page only
            if (pageNum <= 1) {
                // Pages 2 and up, which onItemAtEndLoaded asks for once page-1 rows exist, skip
                // this block without setting loading.
                Log.d("TraktMovieCallback", "Page num: " + pageNum + " --- boxOffice");
                this.loading = true;
                TraktFetcher.fetchMovieCategories(this.service, pageNum, new BoxOfficeMovieSuccess(pageNum, this), new BoxOfficeMovieError(pageNum, this));
            }
        }
    }

    /**
     * category and period go straight to fetchMovieCategory; the handlers receive only pageNum and
     * this source.
     */
    public final void loadCategory(String category, String period, int pageNum) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(category, "category");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(period, "period");
        if (this.loading) return;
        else {
            Log.d("TraktMovieCallback", "Page num: " + pageNum + " --- " + category);
            this.loading = true;
            TraktFetcher.fetchMovieCategory(this.service, pageNum, period, category, new CategoryMovieSuccess(pageNum, this), new CategoryMovieError(pageNum, this));
        }
    }

    public final void loadPopular(int pageNum) {
        if (this.loading) return;
        else {
            Log.d("TraktMovieCallback", "Page num: " + pageNum + " --- popular");
            this.loading = true;
            TraktFetcher.fetchMovies(this.service, pageNum, new PopularMovieSuccess(pageNum, this), new PopularMovieError(pageNum, this));
        }
    }

    /**
     * These static accessors give the package's handler classes access to an instance's fields by
     * taking that instance as an argument.
     */
    public static final long getListId(TraktMovieDataSource dataSource) {
        return dataSource.listId;
    }

    public static final io.objectbox.Box getBox(TraktMovieDataSource dataSource) {
        return dataSource.box;
    }

    public static final MutableLiveData getEmptyStateData(TraktMovieDataSource dataSource) {
        return dataSource.emptyStateData;
    }

    public static final MutableLiveData getInitialErrorData(TraktMovieDataSource dataSource) {
        return dataSource.initialErrorData;
    }

    public static final MutableLiveData getPagingErrorData(TraktMovieDataSource dataSource) {
        return dataSource.pagingErrorData;
    }

    /**
     * The error handlers call this to reset the flag after a failure.
     */
    public static final void setLoading(TraktMovieDataSource dataSource, boolean loading) {
        dataSource.loading = loading;
    }
}
