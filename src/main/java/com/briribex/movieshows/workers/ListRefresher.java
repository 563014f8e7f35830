/*
 * Reloads page 1 of the cached Trakt movie and show lists, one loader per tab id stored in the
 * default SharedPreferences. Each tab id chooses a category name and its stored period chooses a
 * time range. Popular and box office are loaded by their own calls after the loop. The data
 * sources and boundary callbacks write into the ObjectBox boxes that WorkerBoxes supplies.
 */
package com.briribex.movieshows.workers;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.briribex.movieshows.api.ApiClients;
import com.briribex.movieshows.async.ContentTypes;
import com.briribex.movieshows.prefs.AppPrefs;
import com.briribex.movieshows.paging.TraktMovieDataSource;
import com.briribex.movieshows.paging.TraktShowBoundaryCallback;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ListRefresher {

    private ListRefresher() {
    }

    /**
     * This public constructor ignores its marker argument and lets WorkerBoxes create the shared
     * refreshHelper even though the no-argument constructor is private.
     */
    public ListRefresher(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Tab ids map to categories: 1 trending, 3 played, 4 watched, 5 collected, and any other id
     * anticipated. Stored periods map 1 to weekly, 2 to monthly and 3 to yearly, and any other
     * value to all.
     */
    public final void refreshListCaches(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        List<Long> tabIds = AppPrefs.INSTANCE.getTabIds(sharedPreferences, ContentTypes.INSTANCE.getMovieType());
        for (final long id : tabIds) {
            // Popular and box office are refreshed below: a second page-1 load of the same list
            // would race it (each clears the list first) and fill it with the anticipated movies.
            if (id == 2L || id == 7L) continue;
            TraktMovieDataSource dataSource = new TraktMovieDataSource(id, new ApiClients(context), sharedPreferences,
                    WorkerBoxes.getTraktMovieBox());
            int period = AppPrefs.INSTANCE.getMoviePeriod(sharedPreferences, id);
            // For example, id 4 with stored period 2 loads "watched" for "monthly", page 1. Id 6
            // with period 0 loads "anticipated" for "all".
            dataSource.loadCategory(id == 1L ? "trending" :
                                    (id == 5L ? "collected" :
                                            (id == 3L ? "played" :
                                                    (id == 4L ? "watched" :
                                                            "anticipated")))
                            , period != 1 ? (period != 2 ? (period != 3 ? "all" : "yearly") : "monthly") : "weekly", 1);
        }
        new TraktMovieDataSource(2, new ApiClients(context), sharedPreferences, WorkerBoxes.getTraktMovieBox()).loadPopular(1);
        new TraktMovieDataSource(7, new ApiClients(context), sharedPreferences, WorkerBoxes.getTraktMovieBox()).loadBoxOffice(1);
    }

    /**
     * Uses the same id and period mapping as refreshListCaches, but through
     * TraktShowBoundaryCallback.loadPage and the show box.
     */
    public final void refreshHistoryCaches(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        List<Long> tabIds = AppPrefs.INSTANCE.getTabIds(sharedPreferences, ContentTypes.INSTANCE.getShowType());

        for (final long id : tabIds) {
            // Only id 2 is skipped here, so a stored show tab id 7 falls through to the
            // "anticipated" category.
            if (id == 2L) continue;
            TraktShowBoundaryCallback boundaryCallback = new TraktShowBoundaryCallback(id, new ApiClients(context),
                    sharedPreferences, WorkerBoxes.getTraktShowBox());
            int period = AppPrefs.INSTANCE.getShowPeriod(sharedPreferences, id);
            boundaryCallback.loadPage(id == 1L ? "trending" :
                                    (id == 5L ? "collected" :
                                            (id == 3L ? "played" :
                                                    (id == 4L ? "watched" :
                                                            "anticipated")))
                            , period != 1 ? (period != 2 ? (period != 3 ? "all" : "yearly") : "monthly") : "weekly", 1);
        }
        // Popular shows are loaded once, after the loop, with a callback built for id 2.
        new TraktShowBoundaryCallback(2, new ApiClients(context), sharedPreferences, WorkerBoxes.getTraktShowBox()).loadPopularPage(1);
    }

}
