/*
 * Replaces the fragment's episodeCounts map with each rated movie's rating keyed by trakt id,
 * skipping null entities and null ids.
 */
package com.briribex.movieshows.ui

import com.briribex.movieshows.db.entities.rated.RatedMovieEntity

fun RatedMovieMapper(
    fragment: AbstractWatchMediaFragment,
    entities: List<RatedMovieEntity?>
) {
    fragment.episodeCounts.clear()
    entities.forEach { item ->
        if (item?.trakt != null) {
            fragment.episodeCounts[item.trakt!!] =
                item.rating
        }
    }
}
