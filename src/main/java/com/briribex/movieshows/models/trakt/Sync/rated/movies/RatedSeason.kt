/*
 * Gson model of one rated season and its show, shaped like the rated episode entry.
 */
package com.briribex.movieshows.models.trakt.Sync.rated.movies

import com.briribex.movieshows.models.trakt.traktMedia.TraktSeason
import com.briribex.movieshows.models.trakt.traktMedia.TraktTVShow

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RatedSeason(
        @Expose
        @SerializedName("rated_at")
        var rated_at: String? = null,

        @SerializedName("rating")
        @Expose
        var rating: Int = 0,

        @SerializedName("type")
        @Expose
        var type: String = "season",

        @SerializedName("season")
        @Expose
        var season: TraktSeason? = null,

        @SerializedName("show")
        @Expose
        var show: TraktTVShow? = null
)
