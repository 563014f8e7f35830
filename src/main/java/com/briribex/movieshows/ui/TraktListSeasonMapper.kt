/*
 * Replaces the fragment's seasonItems map with each listed season's watchState, keyed by show
 * trakt id and season number; duplicate keys keep the last entity.
 */
package com.briribex.movieshows.ui

import com.briribex.movieshows.db.entities.lists.TraktListSeasonEntity

fun TraktListSeasonMapper(
    fragment: AbstractWatchMediaFragment,
    entities: List<TraktListSeasonEntity?>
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
