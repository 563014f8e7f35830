/*
 * Describes the Trakt JSON keys rated_at, watchlisted_at, commented_at and hidden_at as nullable
 * strings, which Gson leaves null when a key is missing.
 */
package com.briribex.movieshows.models.trakt.lastActivities

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LastTVShowActivity(
    @Expose
    @SerializedName("rated_at")
    var rated_at: String? = null,
    @Expose
    @SerializedName("watchlisted_at")
    var watchlisted_at: String? = null,
    @Expose
    @SerializedName("commented_at")
    var commented_at: String? = null,
    @Expose
    @SerializedName("hidden_at")
    var hidden_at: String? = null
)
