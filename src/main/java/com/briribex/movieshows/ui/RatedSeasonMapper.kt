/*
 * Replaces the fragment's seasonEpisodeCounts map with each rated season's rating, keyed by the
 * pair of show trakt id and season number.
 */
package com.briribex.movieshows.ui

import com.briribex.movieshows.db.entities.rated.RatedSeasonEntity

fun RatedSeasonMapper(
    fragment: AbstractWatchMediaFragment,
    entities: List<RatedSeasonEntity?>
) {
    fragment.seasonEpisodeCounts.clear()
    entities.forEach { item ->
        if (item?.showTrakt != null) {
            fragment.seasonEpisodeCounts[Pair(
                item.showTrakt!!,
                item.seasonNum
            )] =
                item.rating
        }
    }
}
