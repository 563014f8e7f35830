/*
 * Holds a user's statistics, which Gson reads from a JSON object whose "movies", "shows",
 * "seasons", "episodes", "network" and "ratings" keys map to nested stats objects.
 */
package com.briribex.movieshows.models.trakt.stats

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every section defaults to null, so a section missing from the JSON stays null and callers must
 * null-check it.
 */
data class UserStats(
        @Expose
        @SerializedName("movies")
        var movieStats: MovieStats ?= null,

        @Expose
        @SerializedName("shows")
        var showStats: ShowStats ?= null,

        @Expose
        @SerializedName("seasons")
        var seasonStats: SeasonStats ?= null,

        @Expose
        @SerializedName("episodes")
        var episodeStats: EpisodeStats ?= null,

        @Expose
        @SerializedName("network")
        var networkStats: NetworkStats ?= null,

        @Expose
        @SerializedName("ratings")
        var ratingStats: RatingStats ?= null
)
