/*
 * Rebuilds seasonEpisodeCounts from rated season entities, mapping show Trakt id and season number
 * to the rating.
 */
package com.briribex.movieshows.ui

import com.briribex.movieshows.db.entities.rated.RatedSeasonEntity

internal fun ObserveRatedSeasonsLambda(
    fragment: AbstractWatchMediaFragment, entities: List<RatedSeasonEntity?>
): Unit {
    // Clearing first drops seasons that were unrated; entries without a show id are skipped.
    fragment.seasonEpisodeCounts.clear()
    entities.forEach { item ->
        item?.showTrakt?.let { showTrakt ->
            fragment.seasonEpisodeCounts[Pair(
                showTrakt, item.seasonNum
            )] = item.rating
        }
    }
    return Unit
}
