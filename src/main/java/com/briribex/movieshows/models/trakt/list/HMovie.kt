/*
 * One movie's history record: play count, last-watched and last-updated timestamps as raw strings,
 * and the nested TraktMovie, which stays null if "movie" is omitted.
 */
package com.briribex.movieshows.models.trakt.list

import com.briribex.movieshows.models.trakt.traktMedia.TraktMovie

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class HMovie(
    @SerializedName("plays") @Expose
    var plays: Int = 0,
    @SerializedName("last_watched_at") @Expose
    var last_watched_at: String = "",
    @SerializedName("last_updated_at") @Expose
    var last_updated_at: String = "",
    @SerializedName("movie")
    @Expose
    var movie: TraktMovie? = null
)
