/*
 * Gson model of one rated episode: the rating, its rated_at timestamp string, the episode and its
 * show. Every parameter has a default, so Kotlin generates a no-argument constructor, and keys
 * missing from the JSON keep these defaults.
 */
package com.briribex.movieshows.models.trakt.Sync.rated.movies

import com.briribex.movieshows.models.trakt.traktMedia.TraktEpisode
import com.briribex.movieshows.models.trakt.traktMedia.TraktTVShow

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RatedEpisode(
        @Expose
        @SerializedName("rated_at")
        var rated_at: String = "",

        @SerializedName("rating")
        @Expose
        var rating: Int = 0,

        @SerializedName("type")
        @Expose
        var type: String = "episode",

        @SerializedName("episode")
        @Expose
        var episode: TraktEpisode? = null,

        @SerializedName("show")
        @Expose
        var show: TraktTVShow? = null
)
