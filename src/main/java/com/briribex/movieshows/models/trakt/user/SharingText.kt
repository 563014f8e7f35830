/*
 * Carries the two sharing strings under "watching" and "watched", each empty unless the JSON
 * supplies it.
 */
package com.briribex.movieshows.models.trakt.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SharingText (
    @Expose @SerializedName("watching") var watching: String = "",
    @Expose @SerializedName("watched") var watched: String = ""
)
