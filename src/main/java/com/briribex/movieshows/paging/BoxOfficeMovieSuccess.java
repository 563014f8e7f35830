/*
 * Turns one page of box-office movie results into TraktMovieEntity rows tagged with the data
 * source's list id, a load timestamp and the page number. It hands them to BoxOfficeMovieSaver on
 * an IO coroutine and posts whether the first page came back empty.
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

/**
 * Success handler for one box-office movie page. o casts the raw value to a List and returns Unit.INSTANCE.
 */
final class BoxOfficeMovieSuccess extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * The page this handler serves; it is stamped on every row and compared with 1 for the empty
     * state.
     */
    final int page;
    final TraktMovieDataSource dataSource;

    BoxOfficeMovieSuccess(int page, TraktMovieDataSource dataSource) {
        super(1);
        this.page = page;
        this.dataSource = dataSource;
    }

    /**
     * A null list is treated like an empty one. No rows are built, but the saver is still launched
     * with the empty list.
     */
    public final void onMoviesLoaded(List<TraktCategoryMovieExtended> movs) {

        List<TraktMovieEntity> movsList = new ArrayList<>();
        if (movs != null) {
            // Each field re-reads getMovie(). When it returns null, every movie column is null,
            // while list id, timestamp and page are still set.
            for (TraktCategoryMovieExtended mov : movs) {
                TraktItem movie;
                ExtendedShow extendedMovie;
                // 2049 is the default-argument mask of the entity constructor
                movsList.add(new TraktMovieEntity(null, Long.valueOf(TraktMovieDataSource.getListId(dataSource)),
                        (movie = mov.getMovie()) == null ? null : movie.getTitle(),
                        (movie = mov.getMovie()) == null ? null : movie.getYear(),
                        (movie = mov.getMovie()) == null ? null : movie.getIds(),
                        (extendedMovie = mov.getMovie()) == null ? null : extendedMovie.getReleased(),
                        (movie = mov.getMovie()) == null ? null : movie.getRating(),
                        (movie = mov.getMovie()) == null ? null : movie.getVotes(),
                        (extendedMovie = mov.getMovie()) == null ? null : extendedMovie.getCommentCount(),
                        Long.valueOf(new Date().getTime()), page, null));
            }
        }
        // store the loaded page in a coroutine
        kotlinx.coroutines.BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (coroutineScope, continuation) -> {
            // The save runs asynchronously, so the emptyState post below can reach observers
            // before the rows are stored.
            new BoxOfficeMovieSaver(page, dataSource, movsList).save();
            return Unit.INSTANCE;
        });

        // Example: 0 items on page 1 posts true; 0 items on page 2 posts false, so only the first
        // page can show the empty state.
        if ((movs == null || movs.isEmpty()) && page == 1) {
            MutableLiveData emptyState = TraktMovieDataSource.getEmptyStateData(dataSource);
            emptyState.postValue(true);
        } else {
            MutableLiveData emptyState = TraktMovieDataSource.getEmptyStateData(dataSource);
            emptyState.postValue(false);
        }
    }

    @Override
    public Object invoke(Object value) {
        // The raw cast lets null through, and null is then handled as an empty page.
        this.onMoviesLoaded((List) value);
        return Unit.INSTANCE;
    }

}
