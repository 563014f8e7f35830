/*
 * Replaces the fragment's episodeItems map with each listed movie's watchState keyed by its
 * ids.trakt value, skipping entries without one.
 */
package com.briribex.movieshows.ui

import com.briribex.movieshows.db.entities.lists.TraktListMovieEntity

fun TraktListMovieMapper(
    fragment: AbstractWatchMediaFragment,
    entities: List<TraktListMovieEntity?>
) {
    fragment.episodeItems.clear()
    entities.forEach { item ->
        if (item?.ids?.trakt != null) {
            fragment.episodeItems[item.ids!!.trakt!!] =
                item.watchState
        }
    }
}
