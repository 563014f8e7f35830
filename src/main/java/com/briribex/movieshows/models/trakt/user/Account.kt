/*
 * Gson fills these account settings from their snake_case JSON keys, with strings defaulting to
 * empty and the 24-hour flag to false.
 */
package com.briribex.movieshows.models.trakt.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Account (
    @Expose @SerializedName("timezone") var timezone: String = "",
    @Expose @SerializedName("date_format") var date_format: String = "",
    @Expose @SerializedName("time_24hr") var time_24hr: Boolean = false,
    @Expose @SerializedName("cover_image") var cover_image: String = ""


)
