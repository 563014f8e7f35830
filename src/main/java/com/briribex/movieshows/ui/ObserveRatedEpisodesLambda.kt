/*
 * Rebuilds showSeasonEpisodeCounts from rated episode entities, mapping show Trakt id, season
 * number and episode number to the rating.
 */
package com.briribex.movieshows.ui

import com.briribex.movieshows.db.entities.rated.RatedEpisodeEntity

internal fun ObserveRatedEpisodesLambda(
    fragment: AbstractWatchMediaFragment, entities: List<RatedEpisodeEntity?>
): Unit {
    // Clearing first drops ratings that were removed; entries without a show id are skipped.
    fragment.showSeasonEpisodeCounts.clear()
    entities.forEach { item ->
        item?.showTrakt?.let { showTrakt ->
            fragment.showSeasonEpisodeCounts[Triple(
                showTrakt, item.seasonNum, item.episodeNum
            )] = item.rating
        }
    }
    return Unit
}
