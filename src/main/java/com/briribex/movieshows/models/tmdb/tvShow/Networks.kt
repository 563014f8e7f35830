/*
 * Holds one network's name and numeric id as read by Gson, with a null id when the key is absent.
 */
package com.briribex.movieshows.models.tmdb.tvShow

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

public data class Networks(
    @Expose
    @SerializedName("name")
    public var name: String = "",
    @Expose
    @SerializedName("id")
    public var id: Int? = null
)
