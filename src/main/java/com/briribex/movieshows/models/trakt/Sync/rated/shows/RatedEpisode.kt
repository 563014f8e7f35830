/*
 * Models one rated episode entry for Gson: when it was rated, the rating, its type, the episode
 * and its show.
 */
package com.briribex.movieshows.models.trakt.Sync.rated.shows

import com.briribex.movieshows.models.trakt.traktMedia.TraktEpisode
import com.briribex.movieshows.models.trakt.traktMedia.TraktTVShow

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-argument constructor exists; keys missing from JSON keep
 * these values, with type as episode and empty nested objects.
 */
data class RatedEpisode(@SerializedName("rated_at")@Expose var rated_at: String = "",
                        @SerializedName("rating")@Expose var rating: Int = 0,
                        @SerializedName("type")@Expose var type: String = "episode",
                        @SerializedName("episode") @Expose var episode: TraktEpisode = TraktEpisode(),
                        @SerializedName("show")@Expose var show: TraktTVShow = TraktTVShow()
)
