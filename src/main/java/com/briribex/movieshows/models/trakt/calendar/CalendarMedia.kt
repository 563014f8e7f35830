/*
 * Holds one calendar entry parsed by Gson that can carry a movie, or an episode with its show; the
 * release time is read from either the "released" key or the "first_aired" key.
 */
package com.briribex.movieshows.models.trakt.calendar

import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedEpisode
import com.briribex.movieshows.models.trakt.traktMedia.TraktExtendedMovie
import com.briribex.movieshows.models.trakt.traktMedia.TraktTVShow

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CalendarMedia(
        @SerializedName(value = "released", alternate = ["first_aired"]) @Expose var released: String? = null,
        @SerializedName("movie") @Expose var movie: TraktExtendedMovie? = null,
        @SerializedName("episode") @Expose var episode: TraktExtendedEpisode? = null,
        @SerializedName("show") @Expose var show: TraktTVShow? = null,
        var imagePath: String? = null,
        var date: String = "",
        var contentType: Int = 5615,
        var isTranslationFetched: Boolean = false)
