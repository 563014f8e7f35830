/*
 * Holds the latest list activity times as raw JSON strings.
 */
package com.briribex.movieshows.models.trakt.lastActivities

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A null field means the key was absent or null.
 */
data class LastListActivity(
    @SerializedName("liked_at")
    @Expose
    var liked_at: String? = null,

    @SerializedName("updated_at")
    @Expose
    var updated_at: String? = null,

    @SerializedName("commented_at")
    @Expose
    var commented_at: String? = null
)
