/*
 * Rebuilds the fragment's showSeasonEpisodeItems map from list episode entities, keyed by show
 * Trakt id, season number and episode number.
 */
package com.briribex.movieshows.ui

import com.briribex.movieshows.db.entities.lists.TraktListEpisodeEntity

internal fun ObserveListEpisodesLambda(
    fragment: AbstractWatchMediaFragment, entities: List<TraktListEpisodeEntity?>
): Unit {
    // Clearing first drops episodes that left the list; null entries are skipped and a later
    // duplicate key overwrites an earlier one.
    fragment.showSeasonEpisodeItems.clear()
    entities.forEach { item ->
        item?.showIds?.trakt?.let { showTrakt ->
            fragment.showSeasonEpisodeItems[Triple(
                showTrakt, item.seasonNum, item.episodeNum
            )] = item.watchState
        }
    }
    return Unit
}
