/*
 * Replaces the fragment's showItems map with each listed show's watchState keyed by its ids.trakt
 * value, skipping entries without one.
 */
package com.briribex.movieshows.ui

import com.briribex.movieshows.db.entities.lists.TraktListShowEntity

fun TraktListShowMapper(
    fragment: AbstractWatchMediaFragment,
    entities: List<TraktListShowEntity?>
) {
    fragment.showItems.clear()
    entities.forEach { item ->
        if (item?.ids?.trakt != null) {
            fragment.showItems[item.ids!!.trakt!!] =
                item.watchState
        }
    }
}
