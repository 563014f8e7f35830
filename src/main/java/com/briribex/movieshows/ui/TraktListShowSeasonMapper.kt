/*
 * Rebuilds the fragment's seasonItems from season entities, mapping show trakt id and season
 * number to watchState; TraktListSeasonMapper fills the same map, so whichever call runs later
 * wins.
 */
package com.briribex.movieshows.ui

import com.briribex.movieshows.db.entities.lists.TraktListSeasonEntity

fun TraktListShowSeasonMapper(
    fragment: AbstractWatchMediaFragment, entities: List<TraktListSeasonEntity?>
) {
    fragment.seasonItems.clear()
    entities.forEach { item ->
        if (item?.showIds?.trakt != null) {
            fragment.seasonItems[Pair(
                item.showIds?.trakt!!,
                item.seasonNum
            )] =
                item.watchState
        }
    }
}
