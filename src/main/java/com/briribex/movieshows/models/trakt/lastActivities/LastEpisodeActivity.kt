/*
 * Holds the latest episode activity times, each kept as the raw JSON string without date parsing.
 */
package com.briribex.movieshows.models.trakt.lastActivities

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a key missing from the JSON stays null rather than empty.
 */
data class LastEpisodeActivity(
    @SerializedName("watched_at")
    @Expose
    var watched_at: String? = null,

    @SerializedName("collected_at")
    @Expose
    var collected_at: String? = null,

    @SerializedName("rated_at")
    @Expose
    var rated_at: String? = null,

    @SerializedName("watchlisted_at")
    @Expose
    var watchlisted_at: String? = null,

    @SerializedName("commented_at")
    @Expose
    var commented_at: String? = null,

    @SerializedName("paused_at")
    @Expose
    var paused_at: String? = null
)
