/*
 * Gson model for a person's images, keyed by id; profiles starts empty when the JSON omits it.
 */
package com.briribex.movieshows.models.tmdb.people

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class PeopleImagesResult
(
    @Expose    @SerializedName("id")    var id: Int = 0,
    @Expose @SerializedName("profiles")  var profiles: ArrayList<PeopleImages> = ArrayList()
)
