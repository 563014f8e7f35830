/*
 * Stores a rating for one episode, identified by season and episode numbers and by the Trakt, IMDb
 * and TMDB ids of show and episode.
 */
package com.briribex.movieshows.db.entities.rated

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class RatedEpisodeEntity(
    @Id
    var id: Long? = null,
    var rating: Int = 0,
    val showTrakt: Int? = null,
    val showImdb: String? = null,
    val showTmdb: Int? = null,
    val seasonNum: Int = 0,
    val episodeNum: Int = 0,
    val episodeTrakt: Int? = null,
    val episodeImdb: String? = null,
    val episodeTmdb: Int? = null
    )
