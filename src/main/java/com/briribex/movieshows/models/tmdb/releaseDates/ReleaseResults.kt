/*
 * Gson model pairing a country code with its ReleaseDate entries; the list starts empty when the
 * JSON omits it.
 */
package com.briribex.movieshows.models.tmdb.releaseDates

import com.briribex.movieshows.async.ContentTypes
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class ReleaseResults
(
    @Expose
    @SerializedName("iso_3166_1") var iso_3166_1: String? = null,

    @Expose
    @SerializedName("release_dates") var release_dates: ArrayList<ReleaseDate> = ArrayList(),

    var contentType: Int =  ContentTypes.ContentTypeDefaults.defaultContentType()
)
