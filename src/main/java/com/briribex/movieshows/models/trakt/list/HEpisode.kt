/*
 * One episode's number, play count and last-watched timestamp; HSeason keeps these in its episodes
 * list.
 */
package com.briribex.movieshows.models.trakt.list

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The timestamp is kept as an unparsed String.
 */
data class HEpisode(
    @SerializedName("number")
    @Expose
    var number: Int = 0,
    @SerializedName("plays") @Expose
    var plays: Int = 0,
    @SerializedName("last_watched_at") @Expose
    var last_watched_at: String = ""
)
