package com.briribex.movieshows.models.trakt.list

import com.briribex.movieshows.models.trakt.traktMedia.TraktMovie
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The Class WMovie.
 */
data class WMovie(
    /** The rank.   */
    @field:Expose
    @field:SerializedName("rank")
    var rank: Int = 0,

    /** The listed at.   */
    @field:Expose
    @field:SerializedName("listed_at")
    var listedAt: String = "",

    /** The type.   */
    @field:Expose
    @field:SerializedName("type")
    var type: String = "movie",

    /** The movie.   */
    @field:Expose
    @field:SerializedName("movie")
    var movie: TraktMovie? = null
)
