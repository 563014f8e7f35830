/*
 * Stores a rating for one movie with its Trakt, IMDb and TMDB ids.
 */
package com.briribex.movieshows.db.entities.rated

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class RatedMovieEntity (
	@Id
	var id: Long? = null,
	var rating: Int = 0,
	val trakt: Int? = null,
	val imdb: String? = null,
	val tmdb: Int? = null
)
