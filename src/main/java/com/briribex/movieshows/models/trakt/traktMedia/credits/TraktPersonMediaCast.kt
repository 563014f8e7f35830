/*
 * Holds one cast credit from a person's filmography, as parsed by Gson: the characters played, the
 * episode count and the series-regular flag, together with the movie or show the credit belongs
 * to.
 */
package com.briribex.movieshows.models.trakt.traktMedia.credits

import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedMovie
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedTVShow

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor and keys missing
 * from the JSON keep these defaults; series_regular falls back to false, not null.
 */
data class TraktPersonMediaCast constructor(
        @SerializedName("characters")
        @Expose
        var characters: List<String>? = null,

        @SerializedName("episode_count")
        @Expose
        var episode_count: Int? = null,

        @SerializedName("series_regular")
        @Expose
        var series_regular: Boolean = false,

        @SerializedName("movie")
        @Expose
        var movie: TraktExtendedMovie? = null,

        @SerializedName("show")
        @Expose
        var show: TraktExtendedTVShow? = null)
