/*
 * Gson model of one rated movie entry, holding the rating, its rated_at string and the movie, with
 * defaults that give Kotlin a no-argument constructor.
 */
package com.briribex.movieshows.models.trakt.Sync.rated.movies

import com.briribex.movieshows.models.trakt.traktMedia.TraktMovie

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RatedMovie(
    @Expose
    @SerializedName("rated_at")
    var rated_at: String = "",

    @SerializedName("rating")
    @Expose
    var rating: Int = 0,

    @SerializedName("type")
    @Expose
    var type: String = "movie",

    @SerializedName("movie")
    @Expose
    var movie: TraktMovie? = null
)
