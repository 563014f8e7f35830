/*
 * Rebuilds showItems from list show entities, mapping each show's Trakt id to its watch state.
 */
package com.briribex.movieshows.ui

import com.briribex.movieshows.db.entities.lists.TraktListShowEntity

internal fun ObserveListShowsLambda(
    fragment: AbstractWatchMediaFragment, entities: List<TraktListShowEntity?>
): Unit {
    // Cleared first; null items or ids are skipped.
    fragment.showItems.clear()
    entities.forEach { item ->
        item?.ids?.trakt?.let { trakt ->
            fragment.showItems[(trakt)] = item.watchState
        }
    }
    return Unit
}
