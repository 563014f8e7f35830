/*
 * Pairs a season's JSON fields with app-side state that Gson leaves out when it keeps only @Expose
 * fields.
 */
package com.briribex.movieshows.models.tmdb.tvShow

import com.briribex.movieshows.async.ContentTypes
import com.briribex.movieshows.models.trakt.extras.Ids
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Season (
    @Expose
    @SerializedName("air_date")
    var air_date: String = "",
    @Expose
    @SerializedName("episode_count")
    var episode_count: Int = 0,
    @Expose
    @SerializedName("id")
    var id: Int? = null,
    @Expose
    @SerializedName("poster_path")
    var poster_path: String = "",
    @Expose
    @SerializedName("season_number")
    var season_number: Int = 0,
    var ids: Ids? = null,
    var aired: Int = -1,
    var completed: Int = -1,
    var fetched: Boolean = false,
    var contentType: Int = ContentTypes.defaultContentType()
)
