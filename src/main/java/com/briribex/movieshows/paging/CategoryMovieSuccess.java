/*
 * Builds TraktMovieEntity rows from one page of category results (trending, played, watched,
 * collected or anticipated, as requested by TraktMovieDataSource.loadCategory). It stores them
 * through CategoryMovieSaver on an IO coroutine and posts the empty state. invoke forwards the raw
 * Function1 argument to onCategoryMoviesLoaded.
 */
package com.briribex.movieshows.paging;

import androidx.lifecycle.MutableLiveData;

import com.briribex.movieshows.base.ExtendedShow;
import com.briribex.movieshows.base.TraktItem;
import com.briribex.movieshows.db.entities.TraktMovieEntity;
import com.briribex.movieshows.models.trakt.traktMedia.TraktCategoryMovieExtended;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.Unit;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScopeKt;

final class CategoryMovieSuccess extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * The requested page; it is stored in every row and compared with 1 for the empty state.
     */
    final int page;
    final TraktMovieDataSource dataSource;

    CategoryMovieSuccess(int page, TraktMovieDataSource dataSource) {
        super(1);
        this.page = page;
        this.dataSource = dataSource;
    }

    public final void onCategoryMoviesLoaded(List<TraktCategoryMovieExtended> mov) {

        List<TraktMovieEntity> traktCategoryMov = new ArrayList<>();
        // A null list builds no rows but still launches the saver with an empty list.
        if (mov != null) {
            // Every column except list id, timestamp and page comes from getMovie(), re-read per
            // field. A null movie leaves those columns null.
            for (TraktCategoryMovieExtended movie : mov) {
                TraktItem item;
                ExtendedShow extendedMovie;
                // 2049 is the default-argument mask of the entity constructor
                traktCategoryMov.add(new TraktMovieEntity(null, Long.valueOf(TraktMovieDataSource.getListId(dataSource)),
                        (item = movie.getMovie()) == null ? null : item.getTitle(),
                        (item = movie.getMovie()) == null ? null : item.getYear(),
                        (item = movie.getMovie()) == null ? null : item.getIds(),
                        (extendedMovie = movie.getMovie()) == null ? null : extendedMovie.getReleased(),
                        (item = movie.getMovie()) == null ? null : item.getRating(),
                        (item = movie.getMovie()) == null ? null : item.getVotes(),
                        (extendedMovie = movie.getMovie()) == null ? null : extendedMovie.getCommentCount(),
                        Long.valueOf(new Date().getTime()), page, null));
            }
        }
        // store the loaded page in a coroutine
        kotlinx.coroutines.BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (coroutineScope, continuation) -> {
            // The saver may run after this method has returned, so the empty-state post is not
            // ordered after the save.
            new CategoryMovieSaver(page, dataSource, traktCategoryMov).save();
            return Unit.INSTANCE;
        });
        // Example: page 1 with 0 results posts true; page 3 with 0 results posts false, as does
        // any page with results.
        if ((mov == null || mov.isEmpty()) && page == 1) {
            MutableLiveData emptyState = TraktMovieDataSource.getEmptyStateData(dataSource);
            emptyState.postValue(true);
        } else {
            MutableLiveData emptyState = TraktMovieDataSource.getEmptyStateData(dataSource);
            emptyState.postValue(false);
        }
    }

    @Override
    public Object invoke(Object value) {
        this.onCategoryMoviesLoaded((List) value);
        return Unit.INSTANCE;
    }
}
