/*
 * Rebuilds seasonItems from list season entities, keyed by the pair of show Trakt id and season
 * number.
 */
package com.briribex.movieshows.ui

import com.briribex.movieshows.db.entities.lists.TraktListSeasonEntity

internal fun ObserveListSeasonsLambda(
    fragment: AbstractWatchMediaFragment, entities: List<TraktListSeasonEntity?>
): Unit {
    // Clearing first drops seasons that left the list; entries with a null show id are skipped.
    fragment.seasonItems.clear()
    entities.forEach { item ->
        item?.showIds?.trakt?.let { showTrakt ->
            fragment.seasonItems[Pair(
                showTrakt, item.seasonNum
            )] = item.watchState
        }
    }
    return Unit
}
