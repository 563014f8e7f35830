/*
 * Stores a rating for one season, identified by its number, the show's Trakt, IMDb and TMDB ids
 * and the season's own ids.
 */
package com.briribex.movieshows.db.entities.rated

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class RatedSeasonEntity(
    @Id var id: Long? = null,
    var rating: Int = 0,
    val showTrakt: Int? = null,
    val showImdb: String? = null,
    val showTmdb: Int? = null,
    val seasonNum: Int = 0,
    val seasonTRAKT_ID: Int? = 0,
    val seasonIMDB_ID: String? = null,
    val seasonTMDB_ID: Int? = 0
)
