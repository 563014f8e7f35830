/*
 * Replaces the fragment's showSeasonEpisodeItems map with each listed episode's watchState, keyed
 * by show trakt id, season and episode number.
 */
package com.briribex.movieshows.ui

import com.briribex.movieshows.db.entities.lists.TraktListEpisodeEntity

fun TraktListEpisodeMapper(
    fragment: AbstractWatchMediaFragment,
    entities: List<TraktListEpisodeEntity?>
) {
    fragment.showSeasonEpisodeItems.clear()
    entities.forEach { item ->
        if (item?.showIds?.trakt != null) {
            fragment.showSeasonEpisodeItems[Triple(
                item.showIds!!.trakt!!,
                item.seasonNum,
                item.episodeNum
            )] =
                item.watchState
        }
    }
}
