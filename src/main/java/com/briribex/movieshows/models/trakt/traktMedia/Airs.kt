/*
 * Describes when a show airs, as day, time and timezone strings that Gson reads from JSON.
 */
package com.briribex.movieshows.models.trakt.traktMedia

import com.briribex.movieshows.base.SerializableItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * All three fields are nullable raw text, and no parsing into times is done here.
 */
data class Airs(
        @Expose
        @SerializedName("day")
        var day: String ?= null,

        @Expose
        @SerializedName("time")
        var time: String ?= null,

        @Expose
        @SerializedName("timezone")
        var timezone: String ?= null
) : SerializableItem
