/*
 * Holds one genre's name and numeric id, mapped from JSON by Gson through their serialized key
 * names.
 */
package com.briribex.movieshows.models.tmdb.tvShow

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

public data class Genres(
    @Expose
    @SerializedName("name")
    public var name: String = "",
    @Expose
    @SerializedName("id")
    public var id: Int? = null
)
