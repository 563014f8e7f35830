/*
 * Holds the latest season activity times from JSON as raw strings.
 */
package com.briribex.movieshows.models.trakt.lastActivities

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Seasons carry no watched, collected or paused time here, only these four, each null when absent.
 */
data class LastSeasonActivity(
    @SerializedName("rated_at")
    @Expose
    var rated_at: String? = null,

    @SerializedName("watchlisted_at")
    @Expose
    var watchlisted_at: String? = null,

    @SerializedName("commented_at")
    @Expose
    var commented_at: String? = null,

    @SerializedName("hidden_at")
    @Expose
    var hidden_at: String? = null
)
