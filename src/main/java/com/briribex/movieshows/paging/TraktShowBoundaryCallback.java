/*
 * Fetches pages of shows from the network when a paged list of stored show entities is empty or
 * reaches its last item, choosing the endpoint from categoryId and the time period from
 * preferences. Both boundary methods route through loadPage or, for category 2, loadPopularPage,
 * which share a volatile loading flag that blocks a second fetch while one is in flight. Static
 * accessors expose the category, LiveData sources and flag to other classes in the package.
 */
package com.briribex.movieshows.paging;

import android.content.SharedPreferences;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.paging.PagedList.BoundaryCallback;

import com.briribex.movieshows.api.ApiClients;
import com.briribex.movieshows.api.TraktFetcher;
import com.briribex.movieshows.prefs.AppPrefs;
import com.briribex.movieshows.db.entities.TraktShowEntity;

public final class TraktShowBoundaryCallback
        extends BoundaryCallback<TraktShowEntity> {

    /**
     * Selects the endpoint: 1 trending, 2 popular, 3 played, 4 watched, 5 collected, 6
     * anticipated; any other value makes both boundary methods return without fetching.
     */
    final long categoryId;

    private final ApiClients service;
    private final SharedPreferences sharedPreferences;
    final io.objectbox.Box<TraktShowEntity> showBox;

    /**
     * All three start with no value; public getters hand them out as read-only LiveData, the
     * static accessors as mutable.
     */
    private final MutableLiveData<Boolean> loadingSource;
    private final MutableLiveData<String> messageSource;
    private final MutableLiveData<String> titleSource;

    public TraktShowBoundaryCallback(long categoryId,
                                     ApiClients service,
                                     SharedPreferences sharedPreferences,
                                     io.objectbox.Box<TraktShowEntity> showBox) {
        super();
        this.categoryId = categoryId;
        this.service = service;
        this.sharedPreferences = sharedPreferences;
        this.showBox = showBox;
        this.loadingSource = new MutableLiveData();
        this.messageSource = new MutableLiveData();
        this.titleSource = new MutableLiveData();
    }

    //first load
    @Override
    public void onZeroItemsLoaded() {
        // The stored index maps to the period string: 1 weekly, 2 monthly, 3 yearly, and any other
        // index, including 0, falls through to "all".
        int periodIdx = AppPrefs.INSTANCE.getShowPeriod(sharedPreferences, categoryId);

        String period = "all";
        switch (periodIdx) {
            case 1:
                period = "weekly";
                break;
            case 2:
                period = "monthly";
                break;
            case 3:
                period = "yearly";
                break;
        }

        // category 2 is served by the popular endpoint
        String category = "";
        // Example: categoryId 4 with period index 2 reaches loadPage("watched", "monthly", 1);
        // category 2 returns before using the period at all.
        if (categoryId == 1)
            category = "trending";
        else if (categoryId==2) {
            loadPopularPage(1);
            return;
        }
        else if (categoryId==3)
            category = "played";
        else if (categoryId==4)
            category = "watched";
        else if (categoryId==5)
            category = "collected";
        else if (categoryId==6)
            category = "anticipated";
        else return;

        loadPage(category, period, 1);

    }


    public final LiveData<Boolean> getLoadingLiveData() {
        return this.loadingSource;
    }

    public final LiveData<String> getMessageLiveData() {
        return this.messageSource;
    }

    public final LiveData<String> getTitleLiveData() {
        return this.titleSource;
    }

    // next page after the last loaded item
    @Override
    public void onItemAtEndLoaded(TraktShowEntity itemAtEnd) {
        // Re-read on every call, so a period changed in preferences applies to the next page
        // request without recreating the callback.
        int periodIdx = AppPrefs.INSTANCE.getShowPeriod(sharedPreferences, categoryId);

        String period = "all";
        switch (periodIdx) {
            case 1:
                period = "weekly";
                break;
            case 2:
                period = "monthly";
                break;
            case 3:
                period = "yearly";
                break;
        }

        int pageNum;
        String category = "";
        // Every branch that reaches loadPage assigns pageNum, which Java requires before use; an
        // end item stored with page 3 leads to a request for page 4.
        if (categoryId == 1) {
            category = "trending";
            pageNum = itemAtEnd.getPageNum() + 1;
        }
        else if (categoryId==2) {
            loadPopularPage(itemAtEnd.getPageNum() + 1);
            return;
        }
        else if (categoryId==3) {
            category = "played";
            pageNum = itemAtEnd.getPageNum() + 1;
        }
        else if (categoryId==4) {
            category = "watched";
            pageNum = itemAtEnd.getPageNum() + 1;

        }
        else if (categoryId==5) {
            category = "collected";
            pageNum = itemAtEnd.getPageNum() + 1;
        }
        else if (categoryId==6) {
            category = "anticipated";
            pageNum = itemAtEnd.getPageNum() + 1;
        }
        else return;

        loadPage(category, period, pageNum);

    }

    /**
     * Set true just before a fetch starts and cleared only through setLoading; volatile makes a
     * write from another thread visible to the next boundary call.
     */
    volatile boolean loading;

    public final void loadPage(String category, String period, int page) {
        // While a request is in flight, further boundary events are dropped rather than queued, so
        // the same page is not requested twice.
        if (loading)
            return ;



        Log.d("TraktMovieCallback", "Page num: " + page + " --- " + category );

        loading = true;
        // The success and error handlers receive the page number and this callback, tying each
        // response to the request that started it.
        TraktFetcher.fetchShowCategory(service, page, period, category,
            new BoxOfficeShowSuccess(page, this),
                     new BoxOfficeShowError(page, this));

    }

    public final void loadPopularPage(int page) {
        if (loading)
            return ;

        Log.d("TraktMovieCallback", "Page num: " + page + " --- popular" );

        loading = true;
        TraktFetcher.fetchShows(service, page, new PopularShowSuccess(page, this), new PopularShowError(page, this));
    }

    /**
     * Static accessors for the success and error handlers in this package, as TraktMovieDataSource
     * has them.
     */
    static long getCategoryId(TraktShowBoundaryCallback callback) {
        return callback.categoryId;
    }

    static MutableLiveData<Boolean> getLoadingSource(TraktShowBoundaryCallback callback) {
        return callback.loadingSource;
    }

    static MutableLiveData<String> getMessageSource(TraktShowBoundaryCallback callback) {
        return callback.messageSource;
    }

    static MutableLiveData<String> getTitleSource(TraktShowBoundaryCallback callback) {
        return callback.titleSource;
    }

    /**
     * The only route for clearing the flag; until it is called with false, loadPage and
     * loadPopularPage return without fetching.
     */
    static void setLoading(TraktShowBoundaryCallback callback, boolean loading) {
        callback.loading = loading;
    }

}
