/*
 * Holds one creator entry of a TV show as Gson reads it from JSON, with each property bound to its
 * snake_case key.
 */
package com.briribex.movieshows.models.tmdb.tvShow

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so absent keys leave strings empty and gender and id null.
 */
data class CreatedBy (
    @Expose
    @SerializedName("credit_id")
    var credit_id: String = "",
    @Expose
    @SerializedName("name")
    var name: String = "",
    @Expose
    @SerializedName("profile_path")
    var profile_path: String = "",
    @Expose
    @SerializedName("gender")
    var gender: Int? = null,
    @Expose
    @SerializedName("id")
    var id: Int? = null
)
