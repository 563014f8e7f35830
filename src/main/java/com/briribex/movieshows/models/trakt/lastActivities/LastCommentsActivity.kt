/*
 * Holds the last like time for comments, read by Gson from JSON.
 */
package com.briribex.movieshows.models.trakt.lastActivities

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LastCommentsActivity(
    @SerializedName("liked_at")
    @Expose
    var liked_at: String? = null
)
