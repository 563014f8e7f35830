/*
 * Gson model for release dates, holding an id plus per-country ReleaseResults; results starts
 * empty when the JSON omits it.
 */
package com.briribex.movieshows.models.tmdb.releaseDates

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class ReleaseDates
(
    @Expose @SerializedName("id") var id: Int? = null,
    @Expose @SerializedName("results") var results: ArrayList<ReleaseResults> = ArrayList()
)
