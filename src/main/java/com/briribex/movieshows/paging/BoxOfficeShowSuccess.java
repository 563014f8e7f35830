/*
 * Converts one page of box-office show results into TraktShowEntity rows for the boundary
 * callback's category, saves them through CategoryShowSaver on an IO coroutine, and reports
 * through getLoadingSource. Unlike the movie handlers, a null or empty list ends the call before
 * any row is built or any save is launched.
 */
package com.briribex.movieshows.paging;

import androidx.lifecycle.MutableLiveData;

import com.briribex.movieshows.base.ExtendedShow;
import com.briribex.movieshows.base.TraktItem;
import com.briribex.movieshows.db.entities.TraktShowEntity;
import com.briribex.movieshows.models.trakt.traktMedia.TraktCategoryShowExtended;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedTVShow;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.Unit;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScopeKt;

final class BoxOfficeShowSuccess extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * The page being handled; it is written to each row and compared with 1 to choose what is
     * posted.
     */
    final int page;
    final TraktShowBoundaryCallback dataSource;

    BoxOfficeShowSuccess(int page, TraktShowBoundaryCallback dataSource) {
        super(1);
        this.page = page;
        this.dataSource = dataSource;
    }

    /**
     * A null or empty list returns at once, so nothing is saved; loading is cleared and
     * getLoadingSource is written true on page 1 and false otherwise.
     */
    public final void onBoxOfficeShowsLoaded(List<TraktCategoryShowExtended> shows) {
        if (shows == null ? true : shows.isEmpty()) {
            TraktShowBoundaryCallback.setLoading(dataSource, false);
            TraktShowBoundaryCallback.getLoadingSource(dataSource).postValue(page == 1);
            return;
        }

        List<TraktShowEntity> traktCategoryShows = new ArrayList<>();
        // Each field re-reads getShow(). When it returns null, every show column, including status
        // and aired-episode count, is null, while category id, timestamp and page are still set.
        for (TraktCategoryShowExtended show : shows) {
            TraktItem item;
            ExtendedShow extendedShow;
            // getShow() is assigned to TraktItem, ExtendedShow and TraktExtendedTVShow variables
            // alike, so its result serves all three getter sets.
            TraktExtendedTVShow tvShow;
            // 8193 is the default-argument mask of the entity constructor
            traktCategoryShows.add(new TraktShowEntity(null, Long.valueOf(TraktShowBoundaryCallback.getCategoryId(dataSource)),
                    (item = show.getShow()) == null ? null : item.getTitle(),
                    (item = show.getShow()) == null ? null : item.getYear(),
                    (item = show.getShow()) == null ? null : item.getIds(),
                    (extendedShow = show.getShow()) == null ? null : extendedShow.getReleased(),
                    (item = show.getShow()) == null ? null : item.getRating(),
                    (item = show.getShow()) == null ? null : item.getVotes(),
                    (extendedShow = show.getShow()) == null ? null : extendedShow.getCommentCount(),
                    (tvShow = show.getShow()) == null ? null : tvShow.getStatus(),
                    (tvShow = show.getShow()) == null ? null : Integer.valueOf(tvShow.getAired_episodes()),
                    Long.valueOf(new Date().getTime()), page, null));
        }
        // store the loaded page in a coroutine
        kotlinx.coroutines.BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (coroutineScope, continuation) -> {
            // The rows are stored on the IO dispatcher, so this method returns and posts before
            // the save finishes.
            new CategoryShowSaver(page, dataSource, traktCategoryShows).save();
            return Unit.INSTANCE;
        });
        if ((shows == null || shows.isEmpty()) && page == 1) {
            MutableLiveData emptyState = TraktShowBoundaryCallback.getLoadingSource(dataSource);
            emptyState.postValue(true);
        } else {
            MutableLiveData emptyState = TraktShowBoundaryCallback.getLoadingSource(dataSource);
            emptyState.postValue(false);
        }
    }

    @Override
    public Object invoke(Object value) {
        // The raw List cast checks no element types; a wrong element fails only when the loop
        // reads it as TraktCategoryShowExtended.
        this.onBoxOfficeShowsLoaded((List) value);
        return Unit.INSTANCE;
    }
}
