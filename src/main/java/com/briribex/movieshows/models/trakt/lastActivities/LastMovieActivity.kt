/*
 * Holds the latest movie activity times read by Gson, seven timestamps kept as raw strings.
 */
package com.briribex.movieshows.models.trakt.lastActivities

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LastMovieActivity(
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
    var paused_at: String? = null,

    @SerializedName("hidden_at")
    @Expose
    var hidden_at: String? = null
)
