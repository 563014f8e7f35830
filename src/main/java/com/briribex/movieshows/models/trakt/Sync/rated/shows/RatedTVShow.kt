/*
 * Carries one rated show from JSON: its rating, rating time, kind and nested show.
 */
package com.briribex.movieshows.models.trakt.Sync.rated.shows

import com.briribex.movieshows.models.trakt.traktMedia.TraktTVShow

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * All-default properties give a no-argument constructor, so absent keys keep these values.
 */
data class RatedTVShow(
    @SerializedName("rated_at")
    @Expose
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
