/*
 * Rebuilds episodeCounts from rated movie entities, mapping each movie's Trakt id to its rating.
 */
package com.briribex.movieshows.ui

import com.briribex.movieshows.db.entities.rated.RatedMovieEntity

internal fun ObserveRatedMoviesLambda(
    fragment: AbstractWatchMediaFragment, entities: List<RatedMovieEntity?>
): Unit {
    // Cleared first; null items or ids are skipped.
    fragment.episodeCounts.clear()
    entities.forEach { item ->
        item?.trakt?.let { rated ->
            fragment.episodeCounts[rated] = item.rating
        }
    }
    return Unit
}
