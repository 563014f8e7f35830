/*
 * Rebuilds ratedCounts from rated show entities, mapping each show's Trakt id to its rating.
 */
package com.briribex.movieshows.ui

import com.briribex.movieshows.db.entities.rated.RatedTVShowEntity

internal fun ObserveRatedShowsLambda(
    fragment: AbstractWatchMediaFragment, entities: List<RatedTVShowEntity?>
): Unit {
    // Cleared first; null items or ids are skipped.
    fragment.ratedCounts.clear()
    entities.forEach { item ->
        item?.trakt?.let { rated ->
            fragment.ratedCounts[rated] = item.rating
        }
    }
    return Unit
}
