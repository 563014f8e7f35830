/*
 * Replaces the fragment's ratedCounts map with each rated show's rating keyed by trakt id;
 * entities lacking that id are skipped.
 */
package com.briribex.movieshows.ui

import com.briribex.movieshows.db.entities.rated.RatedTVShowEntity

fun RatedShowMapper(
    fragment: AbstractWatchMediaFragment,
    entities: List<RatedTVShowEntity?>
) {
    fragment.ratedCounts.clear()
    entities.forEach { item ->
        if (item?.trakt != null) {
            fragment.ratedCounts[item.trakt!!] =
                item.rating
        }
    }
}
