/*
 * Maps one page of popular movies, received as TraktExtendedMovie objects rather than category
 * wrappers, into TraktMovieEntity rows. It saves them through PopularMovieSaver on an IO coroutine
 * and posts the empty state to TraktMovieDataSource.
 */
package com.briribex.movieshows.paging;

import androidx.lifecycle.MutableLiveData;

import com.briribex.movieshows.db.entities.TraktMovieEntity;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedMovie;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.Unit;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScopeKt;

final class PopularMovieSuccess extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final int page;
    final TraktMovieDataSource dataSource;

    PopularMovieSuccess(int page, TraktMovieDataSource dataSource) {
        super(1);
        this.page = page;
        this.dataSource = dataSource;
    }

    public final void onPopularMoviesLoaded(List<TraktExtendedMovie> mov) {

        List<TraktMovieEntity> movieList = new ArrayList<>();
        if (mov != null) {
            // Fields are read straight from each movie with no null guard, so a null element
            // throws inside the loop before any save is launched.
            for (TraktExtendedMovie movie : mov) {
                // 2049 is the default-argument mask of the entity constructor
                movieList.add(new TraktMovieEntity(null, Long.valueOf(TraktMovieDataSource.getListId(dataSource)), movie.getTitle(), movie.getYear(), movie.getIds(), movie.getReleased(), movie.getRating(), movie.getVotes(), movie.getCommentCount(), Long.valueOf(new Date().getTime()), page, null));
            }
        }
        // store the loaded page in a coroutine
        kotlinx.coroutines.BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (coroutineScope, continuation) -> {
            // The save is queued on the IO dispatcher and may finish after the empty-state post
            // below.
            new PopularMovieSaver(page, dataSource, movieList).save();
            return Unit.INSTANCE;
        });
        // Example: null or 0 items on page 1 posts true; any result count on page 2 or later posts
        // false.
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
        // The cast lets null through, and null is then handled as an empty page.
        this.onPopularMoviesLoaded((List) value);
        return Unit.INSTANCE;
    }
}
