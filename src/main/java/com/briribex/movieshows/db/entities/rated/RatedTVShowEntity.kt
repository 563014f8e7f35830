/*
 * Stores a rating for one show together with its Trakt id, slug, and IMDb and TMDB ids.
 */
package com.briribex.movieshows.db.entities.rated

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class RatedTVShowEntity (
    @Id
    var id: Long? = null,
    var rating: Int = 0,
    val trakt: Int? = null,
    val slug: String = "",
    val imdb: String? = null,
    val tmdb: Int? = null
    )
