/*
 * Gson model of one rated show entry, holding the rating, the rated_at string and the show.
 */
package com.briribex.movieshows.models.trakt.Sync.rated.movies

import com.briribex.movieshows.models.trakt.traktMedia.TraktTVShow

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RatedTVShow(
        @Expose
        @SerializedName("rated_at")
        var rated_at: String = "",

        @SerializedName("rating")
        @Expose
        var rating: Int = 0,

        @SerializedName("type")
        @Expose
        var type: String = "show",

        @SerializedName("show")
        @Expose
        var show: TraktTVShow = TraktTVShow()
)
