/*
 * Stores one movie's Trakt id, full ids and watch state as a single ObjectBox row.
 */
package com.briribex.movieshows.db.entities.lists

import com.briribex.movieshows.lists.WatchFilter
import com.briribex.movieshows.models.trakt.extras.Ids

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class TraktListMovieEntity(
    @Id var id: Long? = null,
    val movieTraktId: Long? = null,
    val ids: Ids? = null,
    var watchState: WatchFilter = WatchFilter.DEFAULT
)
