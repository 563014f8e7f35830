/*
 * Replaces the fragment's showSeasonEpisodeCounts map with each rated episode's rating, keyed by
 * show trakt id, season and episode number.
 */
package com.briribex.movieshows.ui

import com.briribex.movieshows.db.entities.rated.RatedEpisodeEntity

fun RatedEpisodeMapper(
    fragment: AbstractWatchMediaFragment,
    entities: List<RatedEpisodeEntity?>
) {
    fragment.showSeasonEpisodeCounts.clear()
    entities.forEach { item ->
        if (item?.showTrakt != null) {
            fragment.showSeasonEpisodeCounts[Triple(
                item.showTrakt!!,
                item.seasonNum,
                item.episodeNum
            )] =
                item.rating
        }
    }
}
