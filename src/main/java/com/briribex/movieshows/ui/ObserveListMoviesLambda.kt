/*
 * Rebuilds episodeItems from list movie entities, mapping each movie's Trakt id to its watch
 * state.
 */
package com.briribex.movieshows.ui

import com.briribex.movieshows.db.entities.lists.TraktListMovieEntity

internal fun ObserveListMoviesLambda(
    fragment: AbstractWatchMediaFragment, entities: List<TraktListMovieEntity?>
): Unit {
    // Cleared first so that removed movies disappear; null items or ids are skipped.
    fragment.episodeItems.clear()
    entities.forEach { item ->
        item?.ids?.trakt?.let { trakt ->
            fragment.episodeItems[trakt] = item.watchState
        }
    }
    return Unit
}
