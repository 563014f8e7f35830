/*
 * Maps one page of popular shows into TraktShowEntity rows for the boundary callback's category,
 * including status and aired-episode count. It saves them through PopularShowSaver on an IO
 * coroutine and posts to getLoadingSource. A null list is treated as empty and still reaches the
 * saver.
 */
package com.briribex.movieshows.paging;

import androidx.lifecycle.MutableLiveData;

import com.briribex.movieshows.db.entities.TraktShowEntity;
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedTVShow;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.Unit;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScopeKt;

final class PopularShowSuccess extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    final int page;
    final TraktShowBoundaryCallback dataSource;

    PopularShowSuccess(int page, TraktShowBoundaryCallback dataSource) {
        super(1);
        this.page = page;
        this.dataSource = dataSource;
    }

    public final void onPopularShowsLoaded(List<TraktExtendedTVShow> shows) {

        List<TraktShowEntity> traktShows = new ArrayList<>();
        if (shows != null) {
            // Each show is read directly, so a null element throws before the save is launched.
            // getAired_episodes is boxed with Integer.valueOf.
            for (TraktExtendedTVShow show : shows) {
                // 8193 is the default-argument mask of the entity constructor
                traktShows.add(new TraktShowEntity(null, Long.valueOf(TraktShowBoundaryCallback.getCategoryId(dataSource)), show.getTitle(), show.getYear(), show.getIds(), show.getReleased(), show.getRating(), show.getVotes(), show.getCommentCount(), show.getStatus(), Integer.valueOf(show.getAired_episodes()), Long.valueOf(new Date().getTime()), page, null));
            }
        }
        // store the loaded page in a coroutine
        kotlinx.coroutines.BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (coroutineScope, continuation) -> {
            // Runs on the IO dispatcher, so the post below is not ordered after the save.
            new PopularShowSaver(page, dataSource, traktShows).save();
            return Unit.INSTANCE;
        });
        // Example: page 1 with no shows posts true; page 1 with shows, or any later page, posts
        // false.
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
        // The raw cast does not check element types.
        this.onPopularShowsLoaded((List) value);
        return Unit.INSTANCE;
    }
}
