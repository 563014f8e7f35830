/*
 * Gson model for one release entry with certification, language code, date text, numeric type and
 * note; each is nullable, so fields absent from the JSON stay null.
 */
package com.briribex.movieshows.models.tmdb.releaseDates

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ReleaseDate
(
    @Expose  @SerializedName("certification") var certification: String? = null,
    @Expose  @SerializedName("iso_639_1") var iso_639_1: String? = null,
    @Expose  @SerializedName("release_date") var release_date: String? = null,
    @Expose @SerializedName("type") var type: Int? = null,
    @Expose @SerializedName("note") var note: String? = null

)
