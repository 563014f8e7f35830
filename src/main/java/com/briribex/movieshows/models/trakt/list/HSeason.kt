/*
 * A season number with its HEpisode list; HShow and HShowExtended each hold a list of these.
 */
package com.briribex.movieshows.models.trakt.list

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class HSeason(
    @SerializedName("number") @Expose
    var number: Int = 0,
    @SerializedName("episodes") @Expose
    val episodes: ArrayList<HEpisode> = ArrayList()
)
