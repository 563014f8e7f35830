/*
 * Models one rated season entry for Gson: when it was rated, the rating, its type, the season and
 * its show.
 */
package com.briribex.movieshows.models.trakt.Sync.rated.shows

import com.briribex.movieshows.models.trakt.traktMedia.TraktSeason
import com.briribex.movieshows.models.trakt.traktMedia.TraktTVShow

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-argument constructor exists; keys missing from JSON keep
 * these values, with type as season and empty nested objects.
 */
data class RatedSeason(@SerializedName("rated_at")@Expose var rated_at: String = "",
                       @SerializedName("rating")@Expose var rating: Int = 0,
                       @SerializedName("type")@Expose var type: String = "season",
                       @SerializedName("season") @Expose var season: TraktSeason = TraktSeason(),
                       @SerializedName("show")@Expose var show: TraktTVShow = TraktTVShow()
)
